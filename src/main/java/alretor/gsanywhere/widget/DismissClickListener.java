package alretor.gsanywhere.widget;

import android.content.DialogInterface;

/**
 * Dialog click listener that does nothing.
 */
class DismissClickListener implements DialogInterface.OnClickListener {

  /** Synchronization preferences activity. */
  final SyncSettingsActivity activity;

  /**
   * Default constructor.
   * 
   * @param activity Activity.
   */
  DismissClickListener(SyncSettingsActivity activity) {
    // Clicking has no effect of its own. Any closing of the dialog comes from the dialog itself.
    this.activity = activity;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Do nothing.
  }

}
