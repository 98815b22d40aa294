/*
 * Restores the title text from the activity's titleResId. When a layout exists, the text size
 * becomes titleTextSize times the layout scale. Nothing happens if there is no title view.
 */
package alretor.gsanywhere.client.filechooser;

class ResetTitleRunnable
implements Runnable
{
  ResetTitleRunnable(FileChooserActivity activity)
  {
    this.activity = activity;
  }
  
  final FileChooserActivity activity;
  
  @Override
  public void run()
  {
    if (this.activity.titleView != null)
    {
      this.activity.titleView.setText(this.activity.getResources().getString(this.activity.titleResId));
      if (this.activity.fileChooserLayout != null) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is given in pixels.
        this.activity.titleView.setTextSize(0, this.activity.titleTextSize * this.activity.fileChooserLayout.getScale());
      }
    }
  }
}
