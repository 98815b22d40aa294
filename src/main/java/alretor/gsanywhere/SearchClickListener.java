/*
 * Turns the search form into an intent for the result activity: spinner positions become a scope
 * target, a location and a MIME type prefix, joined by the typed keywords and the recursion flag.
 * The search screen is closed once the result activity is started.
 */
package alretor.gsanywhere;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.local.FileItemImpl;
import alretor.gsanywhere.client.util.AppUtils;

class SearchClickListener implements View.OnClickListener {

	SearchClickListener(SearchActivity activity, Spinner scopeSpinner, FileItem location, Spinner locationSpinner, Spinner mimeSpinner, CheckBox recursiveBox){
		this.activity=activity;
		this.scopeSpinner=scopeSpinner;
		this.location=location;
		this.locationSpinner=locationSpinner;
		this.mimeSpinner=mimeSpinner;
		this.recursiveBox=recursiveBox;
	}
	
	public void onClick(View view) {
		String target="search_all";
		// Position 0 maps to all, 2 to remote, and any other position, such as 1, to device.
		if(scopeSpinner.getSelectedItemPosition()==0) {
			target="search_all";
		}else if(scopeSpinner.getSelectedItemPosition()==2) {
			target="search_remote";
		}else {
			target="search_device";
		}
		FileItem location = this.location;
		// Position 1 swaps in the local folder resolved from settings; any other position keeps
		// the location given to the constructor.
		if(locationSpinner.getSelectedItemPosition()==1) {
			// Local.
			location = new FileItemImpl(AppUtils.resolveFile(this.activity.settings));
		}
		// Position 0, or any position above 5, leaves the type null, and that null is still put
		// into the intent.
		String mimetype=null;
		if(mimeSpinner.getSelectedItemPosition()==1) {
			mimetype="audio/";
		}else if(mimeSpinner.getSelectedItemPosition()==2) {
			mimetype="image/";
		}else if(mimeSpinner.getSelectedItemPosition()==3) {
			mimetype="video/";
		}else if(mimeSpinner.getSelectedItemPosition()==4) {
			mimetype="text/";
		}else if(mimeSpinner.getSelectedItemPosition()==5) {
			mimetype="application/";
		}
		String keywords = ((EditText) activity.rootView.findViewById(R.id.search_keywords_edit)).getText().toString();
		Intent intent = new Intent();
		intent.putExtra("search_location", location.getName());
		intent.putExtra("search_mimetype", mimetype);
		intent.putExtra("search_keyword", keywords);
		// The flag travels as the string "true" or "false", not as a boolean extra.
		intent.putExtra("search_recursive", recursiveBox.isChecked()==true?"true":"false");
		intent.putExtra("search_target", target);
		String filesystemimpl = this.activity.getIntent().getStringExtra("filesystemimpl");
		// Filesystem implementation.
		if(filesystemimpl!=null && filesystemimpl.length()>0) {
			intent.putExtra("filesystemimpl", filesystemimpl);
		}
		// Set class.
		intent.setClass(activity, SearchResultActivity.class);
		activity.startActivity(intent);
		activity.closeSearch();
	}

	/** Activity. */
	final SearchActivity activity;
	/** Scope spinner. */
	final Spinner scopeSpinner;
	/** Location. */
	final FileItem location;
	/** Location spinner. */
	final Spinner locationSpinner;
	/** Mime spinner. */
	final Spinner mimeSpinner;
	/** Recursive box. */
	final CheckBox recursiveBox;

}
