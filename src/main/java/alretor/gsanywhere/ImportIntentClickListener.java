/*
 * Starts the IOActivity component of the "alretor.gsanywhere" package by its explicit class name,
 * under request code 6. If starting it throws, for example with ActivityNotFoundException when
 * that component is absent, the error is logged and a long toast is shown with the exception
 * message.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.text.MessageFormat;

import alretor.gsanywhere.client.util.DebugLog;

class ImportIntentClickListener implements DialogInterface.OnClickListener {

    final ImportClickListener listener;

    ImportIntentClickListener(ImportClickListener listener) {
        this.listener = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("alretor.gsanywhere", "alretor.gsanywhere.IOActivity");
            listener.activity.startActivityForResult(intent, 6);
        } catch (Exception ex) {
            DebugLog.error(SettingsActivity.logTag, ex.getMessage(), ex);
            String message = listener.activity.getString(R.string.settings_import_failed_label);
            // The failure text is a MessageFormat pattern; its {0} placeholder, if present,
            // receives the exception message.
            message = MessageFormat.format(message, ex.getMessage());
            Toast.makeText(listener.activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
