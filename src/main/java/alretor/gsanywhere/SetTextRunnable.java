/*
 * When run, shows the string captured at construction in the ProgressView's progressInfo field.
 */
package alretor.gsanywhere;

class SetTextRunnable implements Runnable
{
	final ProgressView view;
	final String text;

	SetTextRunnable(ProgressView p_view, String p_text)
	{
		this.view = p_view;
		this.text = p_text;
	}

	public void run()
	{
		view.progressInfo.setText(text);
	}
}
