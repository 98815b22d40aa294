package alretor.gsanywhere.client.filechooser;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * File list holder
 * 
 */
public class FileListHolder {
	/** File item list */
	@SuppressWarnings("rawtypes")
	private List items  = null;
	
	/** Dirty flag */
	private boolean dirty = false;

	/**
	 * Creates a file item holder.
	 */
	public FileListHolder() {
		super();
		this.items = new ArrayList();
	}

	/**
	 * Gets items
	 * 
	 * @return List
	 */
	@SuppressWarnings("rawtypes")
	public List getItems(){
		return this.items;
	}
	
	/**
	 * Updates items and sets the dirty flag.
	 * 
	 * @param items
	 */
	@SuppressWarnings("rawtypes")
	public void updateItems(List items){
		// The contents are copied, so the list returned by getItems keeps its identity. Passing
		// that same list here empties it, because it is cleared before copying.
		this.items.clear();
		this.items.addAll(items);
		this.dirty = true;
	}

	/**
	 * Replaces items without setting the dirty flag.
	 * 
	 * @param items
	 */
	@SuppressWarnings("rawtypes")
	public void replaceItems(List items){
		this.items.clear();
		this.items.addAll(items);
		// Replaced content is not dirty, so clearIfDirty leaves it alone.
		this.dirty = false;
	}

	/**
	 * Gets the dirty flag.
	 * 
	 * @return boolean
	 */
	public boolean isDirty(){
		return this.dirty;
	}
	
	/**
	 * Clears if dirty
	 */
	public void clearIfDirty(){
		// Only content set through updateItems is dropped here.
		if (this.dirty){
			this.items.clear();
			this.dirty = false;
		}
	}
}
