/*
 * Shows a message as a long toast on the owning connect thread's activity; S3ConnectThread posts
 * it through that activity's handler.
 */
package alretor.gsanywhere;

import android.widget.Toast;

class ErrorToastRunnable implements Runnable {

    final S3ConnectThread owner;
    final String message;

    ErrorToastRunnable(S3ConnectThread s3ConnectThread, String message) {
        owner = s3ConnectThread;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.activity, message, Toast.LENGTH_LONG).show();
    }
}
