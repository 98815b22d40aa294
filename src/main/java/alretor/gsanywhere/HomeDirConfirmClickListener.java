/*
 * Confirms a home directory change. It saves the options and has the settings object replace the
 * prefix path with name in the private "gsanywhere" preferences. It then shows the number of
 * changed entries and closes the options screen with RESULT_OK.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.text.MessageFormat;

class HomeDirConfirmClickListener implements DialogInterface.OnClickListener
{
	final OptionsActivity activity;
	final String path;
	final String name;

	HomeDirConfirmClickListener(OptionsActivity p_activity, String p_path, String p_name)
	{
		super();
		this.activity = p_activity;
		this.path = p_path;
		this.name = p_name;
	}

	public void onClick(DialogInterface p_dialog, int p_which)
	{
		activity.saveSettings();
		// Without settings, the replacement and toast are skipped, but the screen still closes
		// with RESULT_OK.
		if (activity.settings != null)
		{
			// The returned count fills the message's first placeholder as text, so 3 changes show
			// "3".
			int changed = activity.settings.replacePathPrefix(activity.getSharedPreferences(
					"gsanywhere", Context.MODE_PRIVATE), path, name);
			Toast.makeText(
					activity,
					MessageFormat.format(activity
							.getString(R.string.options_homedir_completed_label), String
							.valueOf(changed)), Toast.LENGTH_LONG).show();
		}
		activity.setResult(Activity.RESULT_OK);
		activity.close();
	}
}
