/*
 * Dialog button handler that opens the app-store URL from AppUtils.getProMarketUrl with an
 * ACTION_VIEW intent.
 */
package alretor.gsanywhere.client.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.text.MessageFormat;

import alretor.gsanywhere.R;

class OpenLinkClickListener implements DialogInterface.OnClickListener {
	final AppUtils appHelper;
	final Activity activity;
	OpenLinkClickListener(AppUtils appHelper, Activity activity) {
		this.appHelper = appHelper;
		this.activity = activity;
	}
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(AppUtils.getProMarketUrl()));
			activity.startActivity(intent);
		} catch (Exception x) {
			// Any failure, such as no activity that can handle the intent, is logged and reported
			// in a toast instead of crashing.
			DebugLog.error(AppUtils.CLASS_TAG, x.getMessage(), x);
			Toast.makeText(activity,
				MessageFormat.format(activity.getString(R.string.options_mode_error_label),
						"GSAnywherePro"), Toast.LENGTH_LONG).show();
		}
		finally {
			// Runs whether or not the link opened, so the calling activity always closes after the
			// click.
			activity.finish();
		}
    }
}
