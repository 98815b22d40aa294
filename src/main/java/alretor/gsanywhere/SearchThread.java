/*
 * Runs a filtered file listing on a background thread for the search result activity, storing the
 * hits on it and showing an error dialog if the listing throws. The progress dialog is dismissed
 * whether or not the listing succeeds, and the result count is shown afterwards.
 */
package alretor.gsanywhere;

import java.text.MessageFormat;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.util.DebugLog;

class SearchThread extends Thread {
	
	SearchThread(SearchResultActivity activity, FileItem location, String keywords, String mimeType, boolean recursive, String query) {
		this.activity=activity;
		this.location=location;
		this.keywords=keywords;
		this.mimeType=mimeType;
		this.recursive=recursive;
		this.query=query;
	}		
	public void run() {
		try{
			// Pause one second before searching.
			Thread.sleep(1000);				
			this.activity.searchResults = this.activity.fileSystem.listFiltered(this.location, this.keywords, this.mimeType, this.recursive, null, null, this.query);
		}catch(Exception e){
			DebugLog.error(SearchResultActivity.TAG, e.getMessage(), e);
			String message = e.getMessage();
			this.activity.showError(this.activity.getString(R.string.browser_menu_search),
					MessageFormat.format(this.activity.getString(R.string.browser_menu_search_error), message));
		}finally{
			// A failure leaves searchResults unassigned here, so the count shown after this uses
			// whatever value it already held.
			this.activity.progressDialog.dismiss();
		}
		// Show refresh.
		this.activity.showResultCount(this.activity.searchResults);
	}
	
	/** Activity. */
	final SearchResultActivity activity;
	/** Location. */
	final FileItem location;
	/** Keywords. */
	final String keywords;
	/** Mime type. */
	final String mimeType;
	/** Recursive flag. */
	final boolean recursive;
	/** Query. */
	final String query;

}
