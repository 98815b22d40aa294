/*
 * Dialog button handler that opens the mode dialog through AppUtils.showModeDialog. If that
 * throws, it shows a long toast with the mode error text, with the app name filled into the string
 * resource.
 */
package alretor.gsanywhere.client.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import java.text.MessageFormat;

import alretor.gsanywhere.R;

class ModeSwitchClickListener implements DialogInterface.OnClickListener {
	final AppUtils appHelper;
	final Activity activity;
	ModeSwitchClickListener(AppUtils appHelper, Activity activity) {
		this.appHelper = appHelper;
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			appHelper.showModeDialog(activity);
		} catch (Exception x2) {
			Toast.makeText(activity,
					MessageFormat.format(activity.getString(R.string.options_mode_error_label),
							"GSAnywherePro"), Toast.LENGTH_LONG).show();
		}
	}
}
