/*
 * Orders storage items by name, ignoring case; the ascending flag reverses the order by swapping
 * the arguments rather than negating the result.
 */
package alretor.gsanywhere.storage;

import java.util.Comparator;

public class StorageItemComparator implements Comparator {
	
	public static int SORT_BY_NAME = 0;
	
	private int sortMode = SORT_BY_NAME;
	private boolean ascending = true;
	
	public StorageItemComparator() {
		super();
	}

	public int getSortMode() {
		return sortMode;
	}

	/**
	 * A null item on either side compares equal to anything. Example: "alpha" against "Beta" is
	 * negative, so a descending sort puts Beta first.
	 */
	public int compareItems(StorageItem o1, StorageItem o2) {
		int ret = 0;
		if (o1 != null && o2 != null) {
			ret = o1.getName().compareToIgnoreCase(o2.getName());
		}
		return ret;
	}

	public void setSortMode(int sortMode) {
		this.sortMode = sortMode;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}
	
	public boolean isAscending() {
		return ascending;
	}

	@Override
	public int compare(Object o1, Object o2) {
		StorageItem item1 = (StorageItem) o1;
		StorageItem item2 = (StorageItem) o2;
		return ascending ? compareItems(item1, item2) : compareItems(item2, item1);
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}

}
