/*
 * Finishes a LoadFilesThread load on the UI thread. It marks the list ready and hands the sorted
 * files to the activity's adapter, or to the loader's adapter when the activity has none. It
 * restores the requested selection, hides the title progress or the progress dialog as configured,
 * and enables the list view again.
 */
package alretor.gsanywhere.client.filechooser;

import java.util.List;

class UpdateListRunnable
implements Runnable
{
  UpdateListRunnable(LoadFilesThread loadFilesThread, List files)
  {
    this.loader = loadFilesThread;
    this.files = files;
  }
  
  final LoadFilesThread loader;
  
  final List files;
  
  @Override
  public void run()
  {
    this.loader.activity.setListReady(true);
    BaseFileAdapter adapter = this.loader.activity.getFileAdapter();
    if (adapter == null) {
      adapter = this.loader.adapter;
    }
    // prepareListUpdate runs before the items are replaced and notifyDataSetChanged is sent.
    this.loader.activity.prepareListUpdate();
    adapter.setItems(this.files);
    adapter.notifyDataSetChanged();
    if (this.loader.position >= 0) {
      this.loader.activity.listView.setSelection(this.loader.position);
    }
    if (this.loader.activity.useTitleProgress) {
      this.loader.activity.setProgressBarIndeterminateVisibility(false);
    }
    if ((this.loader.activity.useProgressDialog) && (this.loader.progressDialog != null))
    {
      this.loader.progressDialog.dismiss();
    }
    this.loader.activity.listView.setEnabled(true);
  }
}
