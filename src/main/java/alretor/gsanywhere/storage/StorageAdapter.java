/*
 * Supplies grid cells for a list of storage items. getView inflates or reuses a cell_gridview
 * layout, writes the item name and passes the item's 72px icon path to loadIcon. loadIcon turns
 * that path into a bitmap, either the app icon for the BUILTIN marker or a decoded file. It then
 * greys, badges and locks that bitmap according to the item's shared, cached, online and offline
 * flags and its StorageItemFilter class. The adapter holds the item list, settings and comparator
 * but does not sort the list or notify the view by itself.
 */
package alretor.gsanywhere.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import alretor.gsanywhere.R;
import alretor.gsanywhere.client.filechooser.ThumbnailHelper;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.util.AppUtils;

public class StorageAdapter extends BaseAdapter {

	private Context context = null;
	private S3Settings settings = null;

	private List items = null;
	private StorageItemComparator comparator = null;

	public StorageAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList();
		this.comparator = new StorageItemComparator();
	}

	/**
	 * A missing path, an absent file or an undecodable file falls back to blankicon72, and a null
	 * view makes the call do nothing.
	 */
	public static void loadIcon(String iconPath, ImageView iconImageView, Context context,
			StorageItem storageItem, S3Settings settings) {
		if (iconImageView != null) {
			if (iconPath != null && iconPath.length() > 0) {
				// The BUILTIN marker is matched in any case, and isOnline is called on storageItem
				// directly, so the item must be non-null on this path; the badge is cloud18 when
				// online and sync18 otherwise.
				if (iconPath.equalsIgnoreCase("BUILTIN")) {
					Bitmap original = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon72);
					Bitmap out = original;
					if (storageItem.isOnline()) {
						out = ThumbnailHelper.overlayIconBottomRight(R.drawable.cloud18, original, null, context, settings, false);
					} else {
						out = ThumbnailHelper.overlayIconBottomRight(R.drawable.sync18, original, null, context, settings, false);
					}
					iconImageView.setImageBitmap(out);
				} else {
					File imgFile = new File(iconPath);
					if (imgFile.exists()) {
						Bitmap original = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
						if (original != null) {
							if (storageItem != null) {
								Bitmap out = original;
								// Example: an unshared, uncached item is greyed while the device
								// is not online and connected, but the same item marked shared
								// stays in colour unless it is cached.
								if (storageItem.isCached() || (!storageItem.isShared() && !AppUtils.isOnlineAndConnected(settings, context))) {
									out = ThumbnailHelper.toGrayscale(out);
								}

								if (storageItem.isShared()) {
									if (storageItem.isOnline()) {
										out = ThumbnailHelper.overlayIconBottomRight(R.drawable.cloud18, out, null, context, settings, true);
									} else {
										out = ThumbnailHelper.overlayIconBottomRight(R.drawable.sync18, out, null, context, settings, true);
									}
								}

								// Order decides the lock: a SECURITY_LOW item gets none, and a
								// SECURITY_NONE item in category CUSTOM gets greenlockkey even if
								// authorized, because isCustom is tested before isAuthorizedItem.
								// In the overlay branches the view is handed to ThumbnailHelper
								// instead of being set here.
								if (storageItem.isOffline()) {
									if (StorageItemFilter.isSecure(storageItem)) {
										iconImageView.setImageBitmap(out);
									} else if (StorageItemFilter.isCustom(storageItem)) {
										ThumbnailHelper.overlayIconTopRight(R.drawable.greenlockkey, out, iconImageView, context);
									} else if (StorageItemFilter.isAuthorizedItem(storageItem)) {
										ThumbnailHelper.overlayIconTopRight(R.drawable.greenunlock, out, iconImageView, context);
									} else if (StorageItemFilter.isUnauthorizedItem(storageItem)) {
										ThumbnailHelper.overlayIconTopRight(R.drawable.redlock, out, iconImageView, context);
									} else {
										iconImageView.setImageBitmap(out);
									}
								} else {
									iconImageView.setImageBitmap(out);
								}
							} else {
								iconImageView.setImageBitmap(original);
							}
						} else {
							iconImageView.setImageResource(R.drawable.blankicon72);
						}

					} else {
						iconImageView.setImageResource(R.drawable.blankicon72);
					}
				}
			} else {
				iconImageView.setImageResource(R.drawable.blankicon72);
			}
		}
	}

	/**
	 * Linear scan that returns the first item whose name equals name exactly, case included; a
	 * null or empty name gives null.
	 */
	public StorageItem findItem(String name) {
		if (name != null && name.length() > 0 && items != null) {
			Iterator iter = items.iterator();
			while (iter.hasNext()) {
				StorageItem item = (StorageItem) iter.next();
				if (item.getName().equals(name)) {
					return item;
				}
			}
		}
		return null;
	}

	public S3Settings getSettings() {
		return settings;
	}

	/**
	 * A null list is ignored and the previous items are kept; the list is stored by reference, so
	 * later edits by the caller show up here, and nothing here calls notifyDataSetChanged.
	 */
	public void setItems(List inputItems) {
		if (inputItems != null) {
			this.items = inputItems;
		}
	}

	public void setSettings(S3Settings settings) {
		this.settings = settings;
	}

	/**
	 * Nothing in this adapter applies the comparator to the items.
	 */
	public StorageItemComparator getComparator() {
		return comparator;
	}

	public List getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so an item's id changes if the list is reordered.
		return (long) position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StorageItem itemEntry = (StorageItem) items.get(position);
		// A recycled cell is reused as it is; the name and icon are rewritten below on every call,
		// so the cell does not keep the previous item's text.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.cell_gridview, null);
		}
		TextView iconText = (TextView) convertView.findViewById(R.id.cell_icon_text);
		iconText.setText(itemEntry.getName());

		ImageView iconImageView = (ImageView) convertView.findViewById(R.id.cell_icon_image);
		String iconPath = itemEntry.getIcon72Location();
		loadIcon(iconPath, iconImageView, context, itemEntry, settings);
		return convertView;
	}

}
