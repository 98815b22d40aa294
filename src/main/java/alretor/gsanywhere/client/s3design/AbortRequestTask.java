/*
 * Scheduled on a java.util.Timer, this task aborts the held HTTP POST when it fires, which ends a
 * request still in progress; with no request it does nothing.
 */
package alretor.gsanywhere.client.s3design;

import java.util.TimerTask;

import org.apache.http.client.methods.HttpPost;

class AbortRequestTask extends TimerTask {
    final S3Settings owner;
    final HttpPost request;

    AbortRequestTask(S3Settings owner, HttpPost request) {
        this.owner = owner;
        this.request = request;
    }

    public void run() {
        if (this.request != null)
            this.request.abort();
    }
}
