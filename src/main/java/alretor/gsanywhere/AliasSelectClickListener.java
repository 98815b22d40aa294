/*
 * Stores the alias picked from a dialog list on the activity, prefixed for
 * AliasConfirmClickListener to read.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

class AliasSelectClickListener implements DialogInterface.OnClickListener
{
	final PickS3TransferActivity activity;
	final CharSequence[] aliases;

	AliasSelectClickListener(PickS3TransferActivity p_activity, CharSequence[] p_aliases)
	{
		super();
		this.activity = p_activity;
		this.aliases = p_aliases;
	}

	public void onClick(DialogInterface p_dialog, int p_which)
	{
		activity.selectedAlias = "alias://" + aliases[p_which].toString();
	}
}
