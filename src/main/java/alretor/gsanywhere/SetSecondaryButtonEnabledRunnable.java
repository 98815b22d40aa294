/*
 * Carries an enabled flag and, when run, applies it to a ProgressView's selectButton field.
 */
package alretor.gsanywhere;

class SetSecondaryButtonEnabledRunnable implements Runnable
{
	final ProgressView view;
	final boolean enabled;

	SetSecondaryButtonEnabledRunnable(ProgressView p_view, boolean p_enabled)
	{
		this.view = p_view;
		this.enabled = p_enabled;
	}

	public void run()
	{
		view.selectButton.setEnabled(enabled);
	}
}
