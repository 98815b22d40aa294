/*
 * Runs on the handler after a network-state change: it rebinds the storage list to the current
 * alias settings and rebuilds the options menu.
 */
package alretor.gsanywhere;

class RefreshSettingsRunnable implements Runnable {

    final NetworkChangeReceiver receiver;

    RefreshSettingsRunnable(NetworkChangeReceiver receiver) {
        this.receiver = receiver;
    }

    public final void run() {
        // The adapter may still be null before the list is set up; in that case only the menu is
        // invalidated.
        if (receiver.activity.settingsAdapter != null) {
            receiver.activity.settingsAdapter.setSettings(receiver.activity.aliasSettings);
            // refresh storage items view
            receiver.activity.settingsAdapter.notifyDataSetChanged();
        }
        receiver.activity.invalidateOptionsMenu();
    }
}
