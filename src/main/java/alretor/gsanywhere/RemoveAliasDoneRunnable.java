/*
 * Posted by RemoveAliasThread when it finishes: it dismisses the progress dialog and reloads the
 * alias list.
 */
package alretor.gsanywhere;

class RemoveAliasDoneRunnable implements Runnable {

    final RemoveAliasThread thread;

    RemoveAliasDoneRunnable(RemoveAliasThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.dialog.dismiss();
        thread.listener.activity.refreshAliases();
    }
}
