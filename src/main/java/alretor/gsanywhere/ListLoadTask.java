/*
 * Runnable that, when run, first calls dismissDialog and then showSyncReport on the
 * SyncDialogHelper. It passes along the item list, transfer settings and option map it captured at
 * construction.
 */
package alretor.gsanywhere;

import java.util.HashMap;
import java.util.List;

class ListLoadTask implements Runnable {

    final SyncDialogHelper controller;
    final List items;
    final ActionResult transferSettings;
    final HashMap options;

    ListLoadTask(SyncDialogHelper controller, List items,
        ActionResult transferSettings, HashMap options) {
        this.controller = controller;
        this.items = items;
        this.transferSettings = transferSettings;
        this.options = options;
    }

    public void run() {
        controller.dismissDialog();
        controller.showSyncReport(items, transferSettings, options);
    }

}
