/*
 * Runnable that shows the transfer dialog through SyncDialogHelper for a view, a session, the
 * transfer settings and the SyncMessage's type. It keeps the returned dialog in
 * controller.currentDialog.
 */
package alretor.gsanywhere;

import android.view.View;

import alretor.gsanywhere.client.core.TransferSession;

class ViewLoadTask implements Runnable {

    final SyncDialogHelper controller;
    final View view;
    final TransferSession session;
    final ActionResult transferSettings;
    final SyncMessage provider;

    ViewLoadTask(SyncDialogHelper controller, View view, TransferSession session, ActionResult transferSettings, SyncMessage provider) {
        this.controller = controller;
        this.view = view;
        this.session = session;
        this.transferSettings = transferSettings;
        this.provider = provider;
    }

    public void run() {
        // Only the value of getType is passed on, not the message provider itself.
        controller.currentDialog = controller.showTransferDialog(view, session,
                transferSettings, provider.getType());
    }

}
