/*
 * Handler for the OK button that does nothing, so pressing the button just closes the dialog.
 */
package alretor.gsanywhere.client.filechooser;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
