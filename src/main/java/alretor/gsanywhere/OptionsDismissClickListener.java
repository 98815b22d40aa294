/*
 * Handles a dialog button by saving the options, setting RESULT_OK and closing the options screen;
 * unlike HomeDirConfirmClickListener, it replaces no stored paths.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.content.DialogInterface;

class OptionsDismissClickListener implements DialogInterface.OnClickListener
{
	final OptionsActivity activity;

	OptionsDismissClickListener(OptionsActivity p_activity)
	{
		super();
		this.activity = p_activity;
	}

	public void onClick(DialogInterface p_dialog, int p_which)
	{
		activity.saveSettings();
		activity.setResult(Activity.RESULT_OK);
		activity.close();
	}
}
