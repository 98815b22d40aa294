package alretor.gsanywhere.client.http;

/**
 * Worker thread that runs the owning task.
 *
 */
class SyncWorker extends Thread
{
    final UploadTask owner;

    SyncWorker(UploadTask owner)
    {
        super();
        this.owner=owner;
    }

    public void run()
    {
        this.owner.cancelUpload();
    }

}
