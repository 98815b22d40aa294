/*
 * Negative-button handler for the help dialog; onClick is empty, so clicking only lets the dialog
 * close itself.
 */
package alretor.gsanywhere.client.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final HelpLinkSpan helpSpan;
	CancelClickListener(HelpLinkSpan helpSpan) {
		this.helpSpan = helpSpan;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
