package alretor.gsanywhere.client.filechooser;

/**
 * Result listener.
 *
 * @see TaskResult
 */
public interface ResultListener {

    /**
     * @param result Task result.
     */
    void onSuccess(TaskResult result);

    /**
     * @param result Task result.
     */
    void onFailure(TaskResult result);
}
