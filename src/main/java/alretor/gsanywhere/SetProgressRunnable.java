/*
 * When run, sets the ProgressView's progressBar to the int captured at construction.
 */
package alretor.gsanywhere;

class SetProgressRunnable implements Runnable
{
	final ProgressView view;
	final int progress;

	SetProgressRunnable(ProgressView p_view, int p_progress)
	{
		this.view = p_view;
		this.progress = p_progress;
	}

	public void run()
	{
		view.progressBar.setProgress(progress);
	}
}
