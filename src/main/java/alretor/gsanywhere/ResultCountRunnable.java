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
		if(this.activity.resultLabel!=null && this.results!=null) {
			String countS = String.valueOf(this.results.size());
			this.activity.resultLabel.setText(MessageFormat.format(this.activity.getResources().getString(R.string.browser_menu_search_result), countS));
			if(this.activity.fontSettings!=null) {
				this.activity.resultLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.textSize*this.activity.fontSettings.getTextScale());
			}
		}
		// Sorting runs even when the label or results are null.
		this.activity.sortResults(this.activity.getFileAdapter(this.activity.listView, false), results);
	}

	/** Activity. */
	final SearchResultActivity activity;
	/** Results. */
	final List results;
}
