/*
 * Cancel handler for PickS3FileChooserActivity that sets RESULT_CANCELED and ends the activity
 * directly with finish.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.view.View;

class PickS3CancelClickListener implements View.OnClickListener
{
	final PickS3FileChooserActivity activity;

	PickS3CancelClickListener(PickS3FileChooserActivity p_activity)
	{
		super();
		this.activity = p_activity;
	}

	public void onClick(View p_view)
	{
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
