/*
 * Forwards a long press on a list item to the activity as a long click with the third argument
 * false, and returns true so the event is consumed.
 */
package alretor.gsanywhere.client.filechooser;

import android.view.View;
import android.widget.AdapterView;

class AltItemLongClickListener
implements AdapterView.OnItemLongClickListener
{
  AltItemLongClickListener(FileChooserActivity activity)
  {
    this.activity = activity;
  }
  
  final FileChooserActivity activity;
  
  @Override
  public boolean onItemLongClick(AdapterView parent, View view, int position, long id)
  {
    this.activity.onItemClicked(position, true, false);
    return true;
  }
}
