/*
 * Sorts search results off the UI thread using the adapter's sorter, then posts a task to the list
 * view that puts the sorted items back into the adapter.
 */
package alretor.gsanywhere;

import java.util.Collections;
import java.util.List;
import alretor.gsanywhere.client.filechooser.BaseFileAdapter;
import alretor.gsanywhere.client.filechooser.FileItemComparator;
import alretor.gsanywhere.client.util.DebugLog;

class SortThread extends Thread {
	
	SortThread(SearchResultActivity activity, BaseFileAdapter comparatorSource, List items) {
		this.activity=activity;
		this.comparatorSource=comparatorSource;
		this.items=items;
	}		
	public void run() {
		// Mode 15 sorts by size, 16 by date, and any other mode by name, each with its own
		// ascending flag from the activity.
		if(this.activity.sortMode==15){
			this.comparatorSource.getSorter().setSortMode(FileItemComparator.SORT_BY_SIZE);
			this.comparatorSource.getSorter().setAscending(this.activity.sizeSortAscending);
		}else if(this.activity.sortMode==16){
			this.comparatorSource.getSorter().setSortMode(FileItemComparator.SORT_BY_DATE);
			this.comparatorSource.getSorter().setAscending(this.activity.dateSortAscending);
		}else {
			this.comparatorSource.getSorter().setSortMode(FileItemComparator.SORT_BY_NAME);
			this.comparatorSource.getSorter().setAscending(this.activity.nameSortAscending);
		}
		try{
			Collections.sort(items, this.comparatorSource.getSorter());
			// Descending order is made by sorting and then reversing the whole list.
			if(!this.comparatorSource.getSorter().isAscending()){
		    	Collections.reverse(items);
		    }
		}catch(Exception e){
			DebugLog.error(SearchResultActivity.TAG, e.getMessage(), e);
		}
   		// Posted even when sorting threw, so the list is re-enabled either way.
   		this.activity.listView.post(new SortDoneRunnable(this));		
	}
	
	/** Activity. */
	final SearchResultActivity activity;
	/** Items. */
	final List items;
	/** Comparator source. */
	final BaseFileAdapter comparatorSource;
}
