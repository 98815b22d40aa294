/*
 * Handles the chooser's cancel button by setting RESULT_CANCELED on the PickFileChooserActivity
 * and closing it through finishChooser.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.view.View;

class FileChooserCancelClickListener implements View.OnClickListener
{
	final PickFileChooserActivity activity;

	FileChooserCancelClickListener(PickFileChooserActivity p_activity)
	{
		super();
		this.activity = p_activity;
	}

	public void onClick(View p_view)
	{
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finishChooser();
	}
}
