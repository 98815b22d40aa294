package alretor.gsanywhere.client.filechooser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.List;

/**
 * 
 * File adapter for list view.
 * 
 */
public class ListFileAdapter extends BaseFileAdapter {

	/** List adapter log identifier */
	private static final String TAG = ListFileAdapter.class.getName();
	
	/**
	 * Creates a list adapter.
	 * 
	 * @param context
	 * @param fileSystem
	 */
	public ListFileAdapter(Context context, FileSystem fileSystem){
		super(context, fileSystem);
	}

	/**
	 * Counts items and sub folders items
	 * 
	 * @param items
	 * @return long
	 */
	public long countItems(List items){
		long ret = 0;
		if (items != null){
			// Each folder is replaced by the number of non-folder items beneath it. Two files plus
			// a folder holding 3 files give 2 + 1 - 1 + 3 = 5. An empty folder adds 0.
			ret = items.size();
			// Count all items in sub folders
			for (Iterator iter = items.iterator(); iter.hasNext();){
				FileItem item = (FileItem)iter.next();
				if (item.getType() == FileItem.TYPE_FOLDER){
					// Use folder size calculator
					FolderSizeCounter calc = new FolderSizeCounter(this);
					calc.calculate(item);
					ret -= 1;
					ret += calc.getCount();
				}
			}
		}
		return ret;
	}

	
	/**
	 * Gets a view
	 * 
	 * @param position
	 * @param convertView
	 * @param parent
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = null;
		if (convertView == null){
			rowView = new TFileView(this.context, this.fileSystem, (FileItem)this.items.get(position), this.callback);
		}
		else{
			if (convertView instanceof TFileView){
				rowView = (TFileView)convertView;
				// Positions beyond the list leave the recycled view showing its previous item.
				if (position < this.items.size()){
					((TFileView)rowView).bindItem((FileItem)this.items.get(position));	
				}
			}
		}
		return rowView;
	}

}
