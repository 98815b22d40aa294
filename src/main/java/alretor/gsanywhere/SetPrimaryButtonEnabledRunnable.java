/*
 * Carries an enabled flag and, when run, applies it to a ProgressView's cancelButton field.
 */
package alretor.gsanywhere;

class SetPrimaryButtonEnabledRunnable implements Runnable
{
	final ProgressView view;
	final boolean enabled;

	SetPrimaryButtonEnabledRunnable(ProgressView p_view, boolean p_enabled)
	{
		this.view = p_view;
		this.enabled = p_enabled;
	}

	public void run()
	{
		view.cancelButton.setEnabled(enabled);
	}
}
