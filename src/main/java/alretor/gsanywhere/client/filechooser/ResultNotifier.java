/*
 * Reports a task result to the user, to be run on the thread that owns the host's views. An unset
 * status shows the message in the host's status box; any other status shows a short toast unless
 * the result is quiet. A null result does nothing.
 */
package alretor.gsanywhere.client.filechooser;

import android.widget.Toast;

class ResultNotifier implements Runnable{
    final StatusListener host;
    final TaskResult result;

    ResultNotifier(StatusListener host, TaskResult result) {
        this.host = host;
        this.result = result;
    }

    @Override
    public void run() {
        if(result != null) {
            if (result.getStatus() == TaskResult.STATUS_UNSET) {
                host.statusBox.showMessage(result.getMessage(), true);
            } else {
                if (result.isQuiet() == false) {
                    Toast.makeText(host.activity, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
