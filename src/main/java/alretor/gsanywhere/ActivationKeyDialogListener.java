/*
 * Handles the OK button of the activation key dialog. It reads the typed code and resolves it
 * through the license manager. If the result passes isValidEmail, it stores the code in settings,
 * shows it in the info label and opens a result dialog. isProCached decides both that dialog's
 * message and whether its OK button starts the pro download. Empty input and any exception each
 * lead to their own error dialog.
 */
package alretor.gsanywhere;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import java.text.MessageFormat;

import alretor.gsanywhere.client.util.DebugLog;

/**
 * Listener used for checking license key.
 */
class ActivationKeyDialogListener implements DialogInterface.OnClickListener {

    final OptionsActivity activity;
    final EditText keyField;
    
    ActivationKeyDialogListener(OptionsActivity activity, EditText keyField) {
        this.activity = activity;
        this.keyField = keyField;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The code is stored on the activity before any check, so it stays there even when
        // validation fails.
        activity.activationCode = this.keyField.getText().toString();
        if (activity.activationCode != null && activity.activationCode.length() > 0) {
            try {
                // The code is wrapped in braces before resolving, so an input of ABC is passed as
                // {ABC}. Any exception from here to the end of the block shows the syntax error
                // dialog.
                String key = activity.licenseManager.resolveTemplate("{" + activity.activationCode +"}");
                DebugLog.debug(OptionsActivity.TAG, "Key: " + key);
                boolean downloadAvailable = activity.licenseManager.isValidEmail(key);
                if (downloadAvailable) {
                    // Only a validated code reaches settings, and commitSettings runs before the
                    // label and dialog are updated.
                    activity.settings.setKeyLck(activity.activationCode);
                    activity.commitSettings();
                    
                    // Update info label
                    TextView infoLabel = (TextView) activity.findViewById(R.id.options_activate_info_label_id);
                    infoLabel.setText(activity.activationCode); 
                    
                    // This flag goes to the result listener, whose OK button starts
                    // ActivationDownloadThread only when the flag is false.
                    boolean canActivate = activity.licenseManager.isProCached(activity, true);
                    
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity); 
                    builder.setIcon(R.drawable.info32);
                    builder.setTitle(R.string.options_activate_popup_title);
                    if (canActivate) {
                        builder.setMessage(R.string.options_activate_popup_success_label);
                    } else {
                        builder.setMessage(R.string.options_activate_popup_success_download_label);
                    }
                    
                    // Handle ok button click
                    builder.setPositiveButton(R.string.settings_ok_button, new ActivationResultDialogListener(this, canActivate));
                    builder.show();
                } else {
                    activity.showMessageDialog(
                        activity.getString(R.string.options_activate_popup_error_title),
                        MessageFormat.format(activity.getString(R.string.options_activate_popup_error_invalid_label), "support@vendor.example")
                        );
                }
            } catch (Exception e) {
                DebugLog.error(OptionsActivity.TAG, e.getMessage());
                activity.showMessageDialog(
                    activity.getString(R.string.options_activate_popup_error_title),
                    activity.getString(R.string.options_activate_popup_error_syntax_label)
                    );
            }
        } else {
            activity.showMessageDialog(
                activity.getString(R.string.options_activate_popup_error_title),
                activity.getString(R.string.options_activate_popup_error_empty_label)
                );
        }
    }
}
