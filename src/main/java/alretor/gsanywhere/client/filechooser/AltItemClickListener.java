/*
 * Forwards a plain tap on a list item to the activity as a non-long click, passing along the
 * activity's selectOnClick flag as the third argument.
 */
package alretor.gsanywhere.client.filechooser;

import android.view.View;
import android.widget.AdapterView;

class AltItemClickListener
implements AdapterView.OnItemClickListener
{
  AltItemClickListener(FileChooserActivity activity)
  {
    this.activity = activity;
  }
  
  final FileChooserActivity activity;
  
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    this.activity.onItemClicked(position, false, this.activity.selectOnClick);
  }
}
