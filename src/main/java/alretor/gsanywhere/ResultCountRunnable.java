/*
 * Shows how many search results were found in the title, then hands the results to the activity
 * for sorting.
 */
package alretor.gsanywhere;

import android.util.TypedValue;
import java.text.MessageFormat;
import java.util.List;

class ResultCountRunnable implements Runnable {
	
	/** Constructor. */
	ResultCountRunnable(SearchResultActivity activity, List results) {
		this.activity=activity;
		this.results=results;
	}
	
	public void run() {
		// Show count.
		if(this.activity.titleView!=null && this.results!=null) {
			String countS = String.valueOf(this.results.size());
			this.activity.titleView.setText(MessageFormat.format(this.activity.getResources().getString(R.string.browser_menu_search_result), countS));
			if(this.activity.fileChooserLayout!=null) {
				// The base size is scaled by the layout, so a 20 px title at scale 1.5 becomes 30
				// px.
				this.activity.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.titleTextSize*this.activity.fileChooserLayout.getScale());
			}
		}
		// Runs even when the title view or the results are null.
		this.activity.sortResults(this.activity.getFileAdapter(), results);
	}

	/** Activity. */
	final SearchResultActivity activity;
	/** Results. */
	final List results;
}
