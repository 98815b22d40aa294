/*
 * Dialog button handler that composes a support email through AppUtils.sendEmail, using a
 * localized subject and a body built from a string resource.
 */
package alretor.gsanywhere.client.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.Toast;

import java.text.MessageFormat;

import alretor.gsanywhere.R;

class SupportEmailClickListener implements DialogInterface.OnClickListener {
	final AppUtils appHelper;
	final Activity activity;
	SupportEmailClickListener(AppUtils appHelper, Activity activity) {
		this.appHelper = appHelper;
		this.activity = activity;
	}
    @Override
    public void onClick(DialogInterface dialog, int which) {
		try {
			// Build.FINGERPRINT identifies the device build; an empty string stands in when it is
			// null, so the format call still gets its second argument.
			String bodytxt = Build.FINGERPRINT!=null?Build.FINGERPRINT:"";
			// Placeholder {0} receives the fixed version text and {1} the fingerprint.
			bodytxt = MessageFormat.format(activity.getString(R.string.options_mode_popup_email_content), "1.2", bodytxt);
			AppUtils.sendEmail(activity,
					"support@mail.example",
					activity.getString(R.string.options_mode_popup_email_subject),
					bodytxt);
		} catch (Exception x) {
			// If sending fails, the error is logged and a toast shows the support address from the
			// error string resource.
			DebugLog.error(AppUtils.CLASS_TAG, x.getMessage(), x);
			Toast.makeText(activity,
					MessageFormat.format(activity.getString(R.string.options_support_error_label),"support@mail.example"), Toast.LENGTH_LONG).show();
		}
    }
}
