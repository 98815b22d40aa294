/*
 * Handles a dialog button by dismissing the dialog and then asking the owning
 * PickS3TransferActivity to finish through finishWithResult.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

class AliasCancelClickListener implements DialogInterface.OnClickListener
{
	final PickS3TransferActivity activity;

	AliasCancelClickListener(PickS3TransferActivity p_activity)
	{
		super();
		this.activity = p_activity;
	}

	public void onClick(DialogInterface p_dialog, int p_which)
	{
		p_dialog.dismiss();
		activity.finishWithResult();
	}
}
