/*
 * Opens a support email from the options screen. It fills the body template with a fixed "1.2" and
 * the device build fingerprint, then hands the address, subject and body to AppUtils.sendEmail.
 * Any exception is logged and reported in a toast that names the support address.
 */
package alretor.gsanywhere;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.text.MessageFormat;

class SupportEmailClickListener implements View.OnClickListener
{
	final OptionsActivity activity;

	SupportEmailClickListener(OptionsActivity p_activity)
	{
		super();
		this.activity = p_activity;
	}

	public void onClick(View p_view)
	{
		try
		{
			String deviceinfo = android.os.Build.FINGERPRINT;
			// A missing fingerprint becomes an empty string, so MessageFormat never writes "null"
			// into the second placeholder.
			if (deviceinfo == null)
			{
				deviceinfo = "";
			}
			Object[] args =
			{
			"1.2", deviceinfo
			};
			String emailcontents = MessageFormat.format(
					activity.getString(R.string.options_support_email_content), args);
			alretor.gsanywhere.client.util.AppUtils.sendEmail(activity,
					"support@contact.example", activity
							.getString(R.string.options_support_email_subject), emailcontents);
		}
		catch (Exception e)
		{
			alretor.gsanywhere.client.util.DebugLog.error(OptionsActivity.TAG, e.getMessage(), e);
			Toast.makeText(
					activity,
					MessageFormat.format(activity.getString(R.string.options_support_error_label),
							"support@contact.example"), Toast.LENGTH_LONG).show();
		}
	}
}
