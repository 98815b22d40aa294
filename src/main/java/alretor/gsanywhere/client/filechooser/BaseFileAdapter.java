package alretor.gsanywhere.client.filechooser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import alretor.gsanywhere.client.util.DebugLog;

/**
 * 
 * Base file adapter
 * 
 */
public abstract class BaseFileAdapter extends BaseAdapter {
	/** Adapter log identifier */
	private static final String TAG = BaseFileAdapter.class.getName();
	
	/** File item comparator */
	protected FileItemComparator sorter = null;
	
	/** File items */
	protected List items = null;
	
	/** Application context */
	protected Context context = null;
	
	/** File system reference */
	protected FileSystem fileSystem = null;
	
	/** Callback reference */
	protected FileChooserLayout callback = null;
	
	/** Maximum icon height */
	protected int maxIconHeight = -1;
	
	/**
	 * Gets the file comparator.
	 * 
	 * @return FileItemComparator
	 */
	public FileItemComparator getSorter(){
		return this.sorter;
	}
	
	/**
	 * Computes the maximum icon height for list bindings.
	 * 
	 * @param items
	 * @return int
	 */
	public int computeMaxIconHeight(List items){
		// The result is -1 for a null or empty list, or when no item yields a bitmap.
		int ret = -1;
		if (items != null && items.size() > 0){
			int maxWidth = -1;
			Iterator iter = items.iterator();
			for (;iter.hasNext();){
				FileItem item = (FileItem)iter.next();
				Bitmap bmp = fileSystem.loadThumbnail(item);
				// The icon resource is decoded only while maxIconHeight is still -1, so at most
				// once per adapter. After that, items without a thumbnail add nothing to the
				// result.
				if (bmp == null && maxIconHeight == -1){
					// If bitmap is null, get height from drawable
					int resid = fileSystem.getIconResource(item);
					if (resid != -1){
						bmp = BitmapFactory.decodeResource(context.getResources(), resid);
						maxIconHeight = ThumbnailHelper.dpToPixels(bmp.getHeight(), context);
					}
				}
				if (bmp != null){
					int width = ThumbnailHelper.dpToPixels(bmp.getWidth(), context);
					// Heights are converted with dpToPixels before comparing, so the result is the
					// tallest icon in pixels.
					int height = ThumbnailHelper.dpToPixels(bmp.getHeight(), context);
					if (width > maxWidth){
						maxWidth = width;
					}
					if (height > ret){
						ret = height;
					}
				}
			}
			DebugLog.debug(TAG, "MaxIconHeight: " + ret);
		}
		return ret;
	}
	
	/**
	 * Creates a file item adapter.
	 * 
	 * @param context
	 * @param fileSystem
	 */
	public BaseFileAdapter(Context context, FileSystem fileSystem){
		super();
		this.context = context;
		this.fileSystem = fileSystem;
		// Starts with an empty list so getCount and getItem work before setItems is called.
		this.items = new ArrayList();
		this.sorter = new FileItemComparator();
	}

	/**
	 * Sets the item list.
	 * 
	 * @param items
	 */
	public void setItems(List items){
		// A null list is ignored and the previous list kept. A non-null list is stored by
		// reference, so later changes by the caller show in the adapter.
		if (items != null){
			this.items = items;
		}
	}
	
	/**
	 * Sets the callback instance.
	 * 
	 * @param callback
	 */
	public void setCallback(FileChooserLayout callback){
		this.callback = callback;
	}
	

	/**
	 * Gets the item list.
	 * 
	 * @return List
	 */
	public List getItems(){
		return this.items;
	}
	
	/**
	 * Gets the number of files in the adapter.
	 * 
	 * @return int
	 */
	@Override
	public int getCount() {
		return this.items.size();
	}

	/**
	 * Gets an item at the specified position.
	 * 
	 * @param position
	 * @return Object
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * Gets the item id
	 * 
	 * @param id
	 */
	@Override
	public long getItemId(int id) {
		// The item id is simply the position.
		return id;
	}

	/**
	 * Gets a view
	 * 
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return View
	 */
	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);
}
