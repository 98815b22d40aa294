package alretor.gsanywhere.client.filechooser;

import java.util.Comparator;

/**
 * 
 * File item comparator
 * 
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class FileItemComparator implements Comparator{
	/** Sort by name option id */
	public static int SORT_BY_NAME = 0;
	
	/** Sort by size option id */
	public static int SORT_BY_SIZE = 1;
	
	/** Sort by date option id */
	public static int SORT_BY_DATE = 2;
	
	/** Selected sort mode */
	private int sortMode = SORT_BY_NAME;
	
	/** Selected sort order */
	private boolean ascending = true;
	
	/**
	 * Gets the sort mode
	 * 
	 * @return int
	 */
	public int getSortMode(){
		return this.sortMode;
	}
	
	/**
	 * Compares two file items
	 * 
	 * @param left
	 * @param right
	 * @return int
	 */
	public int compareItems(FileItem left, FileItem right){
		// The default of 1 puts left after right. This covers "left is later or larger" in date
		// and size modes and every type pair not handled below.
		int ret = 1;
		// If either item is null, the two are treated as equal.
		if (left != null && right != null){
			// Reverse ascending parameter 
			int asc = 1;
			// asc is -1 when ascending. It only affects ROOT items, which sort first when
			// ascending and last when descending. The other types keep a fixed order regardless of
			// this flag.
			if (ascending == true){
				asc = -1;
			}
			if (left.getType() == right.getType()){
				// Same type, order by the selected sort mode
				if (sortMode == SORT_BY_DATE){
					// Order by date, then by label
					if (left.getDate() < right.getDate()){
						// Within one type, dates and sizes always sort smallest first, with ties
						// broken by label ignoring case. The ascending flag does not reverse this
						// order.
						ret = -1;
					}
					else if (left.getDate() == right.getDate()){
						ret = left.getLabel().compareToIgnoreCase(right.getLabel());
					}
				}
				else if (sortMode == SORT_BY_SIZE){
					// Order by size, then by label
					if (left.getSize() < right.getSize()){
						ret = -1;
					}
					else if (left.getSize() == right.getSize()){
						ret = left.getLabel().compareToIgnoreCase(right.getLabel());
					}
				}
				else{
					// Default sort mode
					ret = left.getLabel().compareToIgnoreCase(right.getLabel());
				}
			}
			else{
					// For types other than ROOT, the fixed order is LINK, then FOLDER, then FILE,
					// then UNKNOWN.
					if (left.getType() == FileItem.TYPE_LINK){
						if (right.getType() == FileItem.TYPE_ROOT){
							ret = -asc;
						}
						else{
							ret = -1;
						}
					}
					else if (left.getType() == FileItem.TYPE_ROOT){
						ret = asc;
					}
					else if (left.getType() == FileItem.TYPE_FOLDER){
						if (right.getType() == FileItem.TYPE_ROOT){
							ret = -asc;
						}
						else if (right.getType() != FileItem.TYPE_LINK){
							ret = -1;
						}
					}
					else if (left.getType() == FileItem.TYPE_FILE){
						if (right.getType() == FileItem.TYPE_ROOT){
							ret = -asc;
						}
						else if (right.getType() == FileItem.TYPE_UNKNOWN){
							ret = -1;
						}
					}
					else if (left.getType() == FileItem.TYPE_UNKNOWN && right.getType() == FileItem.TYPE_ROOT){
						ret = -asc;
					}
			}
		}
		else{
			ret = 0;
		}
		return ret;
	}
	
	/**
	 * Sets the sort mode
	 * 
	 * @param mode
	 */
	public void setSortMode(int mode){
		this.sortMode = mode;
	}
	
	/**
	 * Sorts in ascending order
	 * 
	 * @param ascending
	 */
	public void setAscending(boolean ascending){
		this.ascending = ascending;
	}
	
	/**
	 * Gets flag: is sorting in ascending order?
	 * 
	 * @return boolean
	 */
	public boolean isAscending(){
		return this.ascending;
	}
	
	/**
	 * Compares two file items
	 * 
	 * @param obj1
	 * @param obj2
	 * @return int
	 */
	@Override
	public int compare(Object obj1, Object obj2){
		// Both arguments must be FileItem instances, or the cast throws ClassCastException.
		return compareItems((FileItem)obj1, (FileItem)obj2);
	}
	
	/**
	 * Tests is object equal to this instance.
	 * 
	 * @param obj
	 */
	@Override
	public boolean equals(Object obj){
		return super.equals(obj);
	}
}
