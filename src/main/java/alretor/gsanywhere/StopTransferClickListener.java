/*
 * Click handler for the transfer dialog's cancel button: it resets the transfer session when there
 * is one, and it neither closes the dialog nor sets any result.
 */
package alretor.gsanywhere;

import android.view.View;

import alretor.gsanywhere.client.core.TransferSession;

class StopTransferClickListener implements View.OnClickListener {
	
	final SyncDialogHelper helper;
    final TransferSession session;
    
	StopTransferClickListener(SyncDialogHelper d, TransferSession s) {
        helper = d;
        session = s;
    }
	
    public void onClick(View v) {
    	if (session != null) {
    		session.reset();
    	}
    }
}
