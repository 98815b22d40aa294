package alretor.gsanywhere.client.filechooser;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import alretor.gsanywhere.R;

/**
 * 
 * Grid view adapter for file chooser.
 * 
 */
public class GridFileAdapter extends BaseFileAdapter {
	
	/** Grid adapter log identifier */
	private static final String TAG = GridFileAdapter.class.getName();
	
	/** Default text size in pixels */
	private float textSize = 0;
	
	/** Default text height in pixels */
	private float textHeight = 0;
	
	/** Default text color */
	private int textColor = 0;
	
	/** Default icon width in pixels */
	private int iconWidth = 24;

	/** Default icon height in pixels */
	private int iconHeight = 24;
	
	/** Grid icon height */
	private int gridIconHeight = -1;
	
	/**
	 * Create an adapter
	 * 
	 * @param context
	 * @param fileSystem
	 */
	public GridFileAdapter(Context context, FileSystem fileSystem){
		super(context, fileSystem);
	}

	/**
	 * Load the item icon
	 * 
	 * @param item
	 * @param iconImg
	 */
	protected Bitmap loadIcon(FileItem item, ImageView iconImg){
		Bitmap ret = null;
		if (iconImg != null && item != null){
			// Local copies keep the defaults read by readStyles intact across items. -1 marks the
			// size as already set by ThumbnailHelper.
			int iconWidth = this.iconWidth;
			int iconHeight = this.iconHeight;
			// First check if there is a resource id
			int iconResId = fileSystem.getIconResource(item);
			ret = fileSystem.loadThumbnail(item);
			if (ret != null){
				ThumbnailHelper.setThumbnail(fileSystem, item, -1, -1, ret, iconResId, iconImg, this.context);
				// The view is left as ThumbnailHelper sized it. The default size below is forced
				// only when there is neither a thumbnail nor an icon resource.
				iconHeight = -1;
				iconWidth = -1;
			}
			else{
				if (iconResId != -1){
					ThumbnailHelper.setThumbnail(fileSystem, item, -1, -1, ret, iconResId, iconImg, this.context);
					iconHeight = -1;
					iconWidth = -1;
				}
			}
			if (iconImg != null){
				// Non-positive values, such as the layout constants MATCH_PARENT and WRAP_CONTENT,
				// are left untouched.
				if (iconWidth > 0){
					iconImg.getLayoutParams().width = iconWidth;
				}
				if (iconHeight > 0){
					iconImg.getLayoutParams().height = iconHeight;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Read default styles for document list.
	 * 
	 * @param position
	 * @param view
	 */
	public void readStyles(int position, View view){
		// This is called only right after inflation. It captures the layout's original values, so
		// scaling in bindView always starts from them, not from already scaled values.
		TextView txt = (TextView)view.findViewById(R.id.browser_item_grid_name);
		if (txt != null){
			this.textSize = txt.getTextSize();
			// This height may be a negative layout constant. bindView applies it only when it is
			// above 0.
			this.textHeight = txt.getLayoutParams().height;
			this.textColor = txt.getCurrentTextColor();
		}
		ImageView img = (ImageView)view.findViewById(R.id.browser_item_grid_icon);
		if (img != null){
			this.iconWidth = img.getLayoutParams().width;
			this.iconHeight = img.getLayoutParams().height;
		}
	}
	
	/**
	 * Apply default text color.
	 * 
	 * @param txt
	 */
	public void applyTextColor(TextView txt){
		// Without a callback the text colour is not changed.
		if (callback != null && txt != null){
			Integer fcolor = callback.getFontColor();
			if (fcolor != null){
				txt.setTextColor(fcolor.intValue());
			}
			else{
				txt.setTextColor(this.textColor);
			}
		}
	}
	
	/**
	 * Sets the item list.
	 * 
	 * @param items
	 */
	@Override
	public void setItems(List items){
		super.setItems(items);
	}
	
	/**
	 * Binds a view
	 * 
	 * @param position
	 * @param rowView
	 */
	public void bindView(int position, View rowView){
		// position must be within the item list.
		FileItem item = (FileItem)this.items.get(position);
		Bitmap bmp = null;
		// Update thumbnail
		ImageView iconImg = (ImageView)rowView.findViewById(R.id.browser_item_grid_icon);
		if (iconImg != null){
			bmp = loadIcon(item, iconImg);					
			// Set image display height
			if (this.gridIconHeight > 0){
				if (iconImg != null){
					iconImg.getLayoutParams().height = this.gridIconHeight;
				}
			}
		}
		// Update file name
		TextView fileNameTxt = (TextView)rowView.findViewById(R.id.browser_item_grid_name);
		if (fileNameTxt != null){
			// The label is preferred, with the name as fallback when the label is null.
			String fileName = item.getLabel();
			if (fileName == null){
				fileName = item.getName();
			}
			fileNameTxt.setText(fileName);
			// Apply UI settings if callback is configured
			if (callback != null){
				// getTextSize returns pixels, so the size is set back in pixels to avoid a second
				// unit conversion. For example, 24 px at scale 1.5 gives 36 px.
				fileNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize * callback.getScale());
				if (this.textHeight > 0){
					fileNameTxt.getLayoutParams().height = (int)(this.textHeight * callback.getScale());
				}
				applyTextColor(fileNameTxt);
				// The description replaces the name only when a thumbnail bitmap was loaded.
				if (bmp != null && item.getDescription() != null){
					fileNameTxt.setText(item.getDescription());
				}
			}
		}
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null){
			LayoutInflater inflater = LayoutInflater.from(this.context);
			// With a null root, attachToRoot has no effect and the inflated view is returned
			// unattached.
			rowView = inflater.inflate(R.layout.browser_content_grid, null, true);
			readStyles(position, rowView);
		}
		bindView(position, rowView);
		return rowView;
	}

}
