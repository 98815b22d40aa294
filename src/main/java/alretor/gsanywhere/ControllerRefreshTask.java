/*
 * Runnable that, when run, calls close on the SyncDialogHelper it was built with.
 */
package alretor.gsanywhere;

class ControllerRefreshTask implements Runnable {

    final SyncDialogHelper controller;

    ControllerRefreshTask(SyncDialogHelper controller) {
        this.controller = controller;
    }

    public void run() {
        controller.close();
    }

}
