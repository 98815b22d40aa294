/*
 * Runnable that, when run, calls dismissDialog on the SyncDialogHelper it was built with.
 */
package alretor.gsanywhere;

class ControllerStartTask implements Runnable {

    final SyncDialogHelper controller;

    ControllerStartTask(SyncDialogHelper controller) {
        this.controller = controller;
    }

    public void run() {
        controller.dismissDialog();
    }

}
