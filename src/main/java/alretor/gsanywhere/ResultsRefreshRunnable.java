/*
 * Runs the search again using the location, type, keyword, recursion flag and target stored on the
 * result activity.
 */
package alretor.gsanywhere;

class ResultsRefreshRunnable implements Runnable {
	
	ResultsRefreshRunnable(SearchResultActivity activity){
		this.activity=activity;
	}
		
	public void run() {
		this.activity.startSearch(this.activity.searchLocation, this.activity.searchMimeType, this.activity.keyword, this.activity.searchRecursive, activity.searchTarget);
	}
	
	/** Activity. */
	final SearchResultActivity activity;
}
