/*
 * Background thread that, once started, calls downloadProApk on the options activity, which it
 * reaches through the result listener's parent listener.
 */
package alretor.gsanywhere;

class ActivationDownloadThread extends Thread {

    final ActivationResultDialogListener listener;

    ActivationDownloadThread(ActivationResultDialogListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.parentListener.activity.downloadProApk();
    }

}
