/*
 * Builds one list row by inflating browser_content into itself, then fills it in bindItem. The
 * icon comes from ThumbnailHelper, using the file system's thumbnail and icon resource, and the
 * text sizes and colour follow the FileChooserLayout passed in as callback. bindItem can run again
 * on the same row for another item.
 */
package alretor.gsanywhere.client.filechooser;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Date;

import alretor.gsanywhere.R;

/**
 * List row of ListFileAdapter (layout browser_content): icon or thumbnail, label, size and date.
 */
public class TFileView extends LinearLayout {
	final FileSystem fileSystem;
	final FileChooserLayout callback;
	final ImageView icon;
	final TextView name;
	final TextView size;
	final TextView date;
	final float textSize;
	final FileSizeFormatter sizeFormat;

	public TFileView(Context context, FileSystem fileSystem, FileItem item, FileChooserLayout callback) {
		super(context);
		this.fileSystem = fileSystem;
		this.callback = callback;
		LayoutInflater.from(context).inflate(R.layout.browser_content, this, true);
		icon = (ImageView) findViewById(R.id.browser_item_icon);
		name = (TextView) findViewById(R.id.browser_item_name);
		size = (TextView) findViewById(R.id.browser_item_size);
		date = (TextView) findViewById(R.id.browser_item_date);
		// Base size read once from the inflated layout, so repeated bindItem calls scale from the
		// same value instead of compounding.
		textSize = name.getTextSize();
		sizeFormat = new FileSizeFormatter(context.getString(R.string.browser_size_b_label), context.getString(R.string.browser_size_kb_label),
				context.getString(R.string.browser_size_mb_label), context.getString(R.string.browser_size_gb_label), new DecimalFormat(context.getString(R.string.browser_size_format)));
		bindItem(item);
	}

	public void bindItem(FileItem item) {
		Context context = getContext();
		ThumbnailHelper.setThumbnail(fileSystem, item, -1, -1, fileSystem.loadThumbnail(item), fileSystem.getIconResource(item), icon, context);
		name.setText(item.getLabel() != null ? item.getLabel() : item.getName());
		// Only files with a size of zero or more show one. Folders and unknown sizes show nothing.
		size.setText(item.getType() == FileItem.TYPE_FILE && item.getSize() >= 0 ? sizeFormat.formatSize(item.getSize()) : "");
		// Dates of zero or less show nothing. Other dates use the device's date format.
		date.setText(item.getDate() > 0 ? android.text.format.DateFormat.getDateFormat(context).format(new Date(item.getDate())) : "");
		if (callback != null) {
			for (TextView v : new TextView[] {name, size, date}) {
				// Traced with a base of 20px and a scale of 1.5: the name becomes 30px, and the
				// size and date become 24px.
				v.setTextSize(TypedValue.COMPLEX_UNIT_PX, (v == name ? textSize : textSize * 0.8f) * callback.getScale());
				if (callback.getFontColor() != null) {
					v.setTextColor(callback.getFontColor());
				}
			}
		}
	}
}
