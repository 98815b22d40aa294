/*
 * Lists a folder through the activity off the UI thread and sorts the result by the activity's
 * sort mode and direction. It then posts an UpdateListRunnable to the list view, so the adapter is
 * updated on the UI thread. The position and progress dialog are carried through for that runnable
 * to use.
 */
package alretor.gsanywhere.client.filechooser;

import android.app.ProgressDialog;

import java.util.Collections;
import java.util.List;

import alretor.gsanywhere.client.util.DebugLog;

class LoadFilesThread
extends Thread
{
  LoadFilesThread(FileChooserActivity activity, FileItem filter, BaseFileAdapter adapter, int position, ProgressDialog progressDialog)
  {
    this.activity = activity;
    this.filter = filter;
    this.adapter = adapter;
    this.position = position;
    this.progressDialog = progressDialog;
  }
  
  final FileChooserActivity activity;
  
  final FileItem filter;
  
  final BaseFileAdapter adapter;
  
  /**
   * UpdateListRunnable selects this row only when it is zero or more.
   */
  final int position;
  
  final ProgressDialog progressDialog;
  
  @Override
  public void run()
  {
    List files = this.activity.listFolder(this.filter);
    // Sort mode 15 sorts by size and 16 by date; any other value sorts by name, and each mode uses
    // its own ascending flag from the activity.
    if (this.activity.sortMode == 15)
    {
      this.adapter.getSorter().setSortMode(FileItemComparator.SORT_BY_SIZE);
      this.adapter.getSorter().setAscending(this.activity.sizeSortAscending);
    }
    else if (this.activity.sortMode == 16)
    {
      this.adapter.getSorter().setSortMode(FileItemComparator.SORT_BY_DATE);
      this.adapter.getSorter().setAscending(this.activity.dateSortAscending);
    }
    else
    {
      this.adapter.getSorter().setSortMode(FileItemComparator.SORT_BY_NAME);
      this.adapter.getSorter().setAscending(this.activity.nameSortAscending);
    }
    try
    {
      // The comparator sorts first, and descending order then comes from reversing the sorted
      // list. A sort failure is logged, and the list is posted in whatever order it has at that
      // point.
      Collections.sort(files, this.adapter.getSorter());
      if (!this.adapter.getSorter().isAscending()) {
        Collections.reverse(files);
      }
    }
    catch (Exception e)
    {
      DebugLog.error(FileChooserActivity.TAG, e.getMessage(), e);
    }
    this.activity.listView.post(new UpdateListRunnable(this, files));
  }
}
