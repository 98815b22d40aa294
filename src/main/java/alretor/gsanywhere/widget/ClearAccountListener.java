package alretor.gsanywhere.widget;

import android.content.DialogInterface;

/**
 * Clears the selected server of the settings activity and installs the widget again.
 */
class ClearAccountListener implements DialogInterface.OnClickListener {

  /** Synchronization preferences activity. */
  final SyncSettingsActivity activity;

  /**
   * Default constructor.
   * 
   * @param activity Activity.
   */
  ClearAccountListener(SyncSettingsActivity activity) {
    this.activity = activity;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Clear the server before installWidget so that it runs with no server selected. The dialog
    // and button arguments are ignored.
    activity.selectedServer = null;
    activity.installWidget();
  }
}
