/*
 * Cancel button handler that closes the search screen without starting a search.
 */
package alretor.gsanywhere;

import android.view.View;

class SearchCancelListener implements View.OnClickListener {
	
	SearchCancelListener(SearchActivity activity){
		this.activity=activity;
	}
	
	public void onClick(View v) {
		this.activity.closeSearch();
	}
	
	/** Activity. */
	final SearchActivity activity;	
}
