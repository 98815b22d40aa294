/*
 * Drives the file-chooser's context-menu actions: it builds the confirmation, input, share and
 * details dialogs, then runs the matching file-system call on the activity's fileSystem and
 * reports failures through the activity's error dialog. Long jobs first store a spinner in
 * progressDialog and start a worker thread. The operation methods then dismiss that shared dialog
 * when they finish, so it must be set before any of them runs. After a change succeeds, most
 * actions clear activity.selectedItems and call refreshItem. refreshItem posts the list reload
 * through the activity handler, so worker threads can call it too.
 */
package alretor.gsanywhere.client.filechooser;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import java.io.File;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import alretor.gsanywhere.R;
import alretor.gsanywhere.client.util.DebugLog;

/**
 * Browser menu class.
 */
public class BrowserMenu {

	/**
	 * File chooser activity instance.
	 */
	final FileChooserActivity activity;
	
	/**
	 * Progress dialog.
	 */
	ProgressDialog progressDialog = null;

	/**
	 * Create browser menu.
	 * @param activity File chooser activity instance
	 */
	BrowserMenu(FileChooserActivity activity) {
		super();
		// The owning activity supplies the file system, clipboard, selection list, handler,
		// strings and the expiration fields that this class shares with its dialogs.
		this.activity = activity;
    	// No operation is running yet; countItems, excludeFromSync and showItemDetails replace
    	// this field before the work that later dismisses it starts.
    	progressDialog = null;
	}
	
	/**
	 * Create progress dialog.
	 * @param msg Message
	 * @param type Progress type
	 * @return Progress dialog
	 */
	ProgressDialog createProgressDialog(String msg, int type){
	    // The dialog is built but not shown, so callers assign it to progressDialog and call show
	    // themselves; type is a ProgressDialog style such as STYLE_SPINNER.
	    ProgressDialog dialog = new ProgressDialog(this.activity);
	    
	    dialog.setIcon(R.drawable.info32);
	    // A null title leaves only the icon and message in the header.
	    dialog.setTitle(null);
	    dialog.setMessage(msg);
	    dialog.setProgressStyle(type);
	    return dialog;
	}
	
	/**
	 * Share item.
	 * @param uids Item unique ids
	 * @param expDate Expiration date
	 * @return Share details
	 */
	Object createShareLink(List uids, Date expDate) {
		Object resp = null;
		if(uids != null){
			// findMatch gets the id list and expiration date, and a null result is the only thing
			// treated as a failure.
			resp = this.activity.fileSystem.findMatch(uids, expDate);
	    	if(resp == null) {
	    		this.activity.showError(this.activity.getString(R.string.browser_menu_share), 
	    				this.activity.getString(R.string.browser_menu_share_error));
	    	}    
	    	
	    	// The selection is cleared and the list reloaded whether or not the call succeeded.
	    	activity.selectedItems.clear();
	    	refreshItem(activity.currentFolder);
	    	
	    	// Dismisses the spinner the caller stored in progressDialog; when uids is null nothing
	    	// runs and the dialog stays up.
	    	progressDialog.dismiss();
		}
		return resp;
	}

	/**
	 * Join items as lines in a string.
	 * @param o List object
	 * @return Result string
	 */
	String joinLines(Object o) {
		// Returns null for null or non-list input, and an empty string for an empty list.
		String resp = null;
		if(o != null && o instanceof List){
			List lst = (List)o;
			resp = "";
			Iterator it = lst.iterator();
			while(it.hasNext()){
				String s = (String)it.next();
				// A separator goes only between elements, so ["a", "b"] becomes "a\r\nb"; any
				// element that is not a String throws ClassCastException.
				resp += (resp.length() > 0 ? "\r\n" : "") + s;
			}
		}
		return resp;
	}
	
	/**
	 * Build expriation date.
	 * @param cal Calendar
	 * @return Date
	 */
	Date buildExpirationDate(Calendar cal){
    	// Overwrites the passed calendar in place with the values the share dialog's listeners
    	// left in the activity fields; the month is zero-based as Calendar expects, and
    	// milliseconds keep whatever the calendar already held.
    	cal.set(Calendar.YEAR, this.activity.expirationYear);
		cal.set(Calendar.MONTH, this.activity.expirationMonth);
		cal.set(Calendar.DATE, this.activity.expirationDay);
		cal.set(Calendar.HOUR_OF_DAY, this.activity.expirationHour);
		cal.set(Calendar.MINUTE, this.activity.expirationMinute);
		cal.set(Calendar.SECOND, this.activity.expirationSecond);
		return cal.getTime();
	}
	
	/**
	 * Confirm deletion.
	 * @param selectedList Selected list
	 * @param folderCnt Folder count
	 * @param fileCnt File count
	 */
	void confirmDelete(final List selectedList, final int folderCnt, final int fileCnt){
    	// Only the sum is shown, so the two counts may arrive in either order; countItems without
    	// counting passes the list size and 0, so three selected items give "3".
    	int count = folderCnt + fileCnt;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity); 
        alertDialog.setIcon(R.drawable.question32);
        alertDialog.setTitle(this.activity.getString(R.string.browser_menu_delete));
        alertDialog.setMessage(MessageFormat.format(this.activity.getString(R.string.browser_menu_delete_confirm), String.valueOf(count)));
        alertDialog.setPositiveButton(R.string.browser_menu_ok,
        		new DeleteClickListener(this, count, selectedList));
        alertDialog.setNegativeButton(R.string.browser_menu_cancel, 
        		new NoOpClickListener(this));
        alertDialog.show();	        			        	    		
	}

	/**
	 * Update clipboard.
	 * @param selectedList Selected list
	 * @param cut Cut flag
	 */
	void updateClipboard(List selectedList, boolean cut) {
		// With no clipboard nothing is recorded and the selection is kept.
		if(this.activity.clipboard != null){
			if(!cut){
				// The cut flag picks the clipboard call: false goes to replaceItems and true goes
				// to updateItems.
				this.activity.clipboard.replaceItems(selectedList);
			}else{
				this.activity.clipboard.updateItems(selectedList);
			}
	    	activity.selectedItems.clear();
	    	refreshItem(activity.currentFolder);
		}
	}

	/**
	 * Show file item details.
	 * @param item File item
	 * @param l Length
	 * @param fileCount Files counted under the item
	 * @param folderCount Folders counted, the item itself included
	 */
	final void showDetails(FileItem item, long l, long fileCount, long folderCount) {
		// Fills the details layout row by row from item getters, hiding rows that have no value,
		// then shows it in an alert; l is shown both formatted and raw.
		LayoutInflater factory = LayoutInflater.from(this.activity);
        final View details = factory.inflate(R.layout.details, null); 
    	TextView v = (TextView)details.findViewById(R.id.browser_menu_details_name_label_id);
    	v.setText(item.getLabel());
    	v = (TextView)details.findViewById(R.id.browser_menu_details_path_label_id);
    	v.setText(item.getName());
    	v = (TextView)details.findViewById(R.id.browser_menu_details_lastmodified_label_id);
    	// getDate is read as epoch milliseconds and shown in the device locale.
    	Date d = new Date(item.getDate());
    	v.setText(d.toLocaleString());
    	v = (TextView)details.findViewById(R.id.browser_menu_details_size_label_id);
    	FileSizeFormatter fm = new FileSizeFormatter(this.activity.getResources().getString(R.string.browser_size_b_label), 
    			this.activity.getResources().getString(R.string.browser_size_kb_label), this.activity.getResources().getString(R.string.browser_size_mb_label), 
    			this.activity.getResources().getString(R.string.browser_size_gb_label), new DecimalFormat(this.activity.getResources().getString(R.string.browser_size_format)));
    	// Argument {0} is the size scaled to a B/KB/MB/GB label by the formatter, and {1} is the
    	// raw length.
    	String s = MessageFormat.format(this.activity.getString(R.string.browser_menu_details_size_value), fm.formatSize(l), l);
    	v.setText(s);
    	v = (TextView)details.findViewById(R.id.browser_menu_details_permissions_label_id);
    	s = "";
    	// With unixPermissions on, this builds a type letter followed by three rwx groups
    	// separated by spaces; for example, a non-system folder whose group 0 has all bits and
    	// groups 1 and 2 only read gives "drwx r-- r--".
    	if(this.activity.unixPermissions){
	    	// Type 0 and any unknown type give "-"; type 1 gives "l" when isSystem is true and "d"
	    	// otherwise.
	    	if(item.getType() == 0){
	    		s += "-";
	    	}else if(item.getType() == 1){
	    		if(item.isSystem()){
	    			s += "l";
	    		}else{
	    			s += "d";
	    		}
	    	}else{
	    		s += "-";
	    	}
	    	// matchesType takes the group index (0 to 2) and the bit index (0 read, 1 write, 2
	    	// execute).
	    	if(item.matchesType(0, 0)){
	    		s += "r";
	    	}else{
	    		s += "-";
	    	}
	    	if(item.matchesType(0, 1)){
	    		s += "w";
	    	}else{
	    		s += "-";
	    	}
	    	if(item.matchesType(0, 2)){
	    		s += "x";
	    	}else{
	    		s += "-";
	    	}
	    	s += " ";
	    	if(item.matchesType(1, 0)){
	    		s += "r";
	    	}else{
	    		s += "-";
	    	}
	    	if(item.matchesType(1, 1)){
	    		s += "w";
	    	}else{
	    		s += "-";
	    	}
	    	if(item.matchesType(1, 2)){
	    		s += "x";
	    	}else{
	    		s += "-";
	    	}
	    	s += " ";
	    	if(item.matchesType(2, 0)){
	    		s += "r";
	    	}else{
	    		s += "-";
	    	}
	    	if(item.matchesType(2, 1)){
	    		s += "w";
	    	}else{
	    		s += "-";
	    	}
	    	if(item.matchesType(2, 2)){
	    		s += "x";
	    	}else{
	    		s += "-";
	    	}
    	}else{
    		// Otherwise only group 0 is described, as the localized read, write and execute words
    		// joined by ", "; the string stays empty when no bit matches.
    		if(item.matchesType(0, 0)){
    			s = this.activity.getString(R.string.browser_menu_permission_read);
    		}
    		if(item.matchesType(0, 1)){
    			if(s.length() > 0){
    				s += ", " + this.activity.getString(R.string.browser_menu_permission_write);
    			}else{
    				s = this.activity.getString(R.string.browser_menu_permission_write);
    			}
    		}
    		if(item.matchesType(0, 2)){
    			if(s.length() > 0){
    				s += ", " +  this.activity.getString(R.string.browser_menu_permission_execute);
    			}else{
    				s = this.activity.getString(R.string.browser_menu_permission_execute);
    			}
    		}
    	}
    	v.setText(s);
    	
    	// Owner
    	v = (TextView)details.findViewById(R.id.browser_menu_details_owner_label_id);
    	// The owner row shows the value of getExtension; when it is null, both the value and the
    	// title rows are hidden.
    	s = item.getExtension();
    	if(s != null){
    		v.setText(s);
    	}else{
    		v.setVisibility(View.GONE);
    		v = (TextView)details.findViewById(R.id.browser_menu_details_owner_title_label_id);
    		v.setVisibility(View.GONE);
    	}
    	// Group
    	v = (TextView)details.findViewById(R.id.browser_menu_details_group_label_id);
    	// The group row shows the value of getMimeType and hides both of its rows when it is null.
    	s = item.getMimeType();
    	if(s != null){
    		v.setText(s);
    	}else{
    		v.setVisibility(View.GONE);
    		v = (TextView)details.findViewById(R.id.browser_menu_details_group_title_label_id);
    		v.setVisibility(View.GONE);
    	}
    	// MIME Type
    	v = (TextView)details.findViewById(R.id.browser_menu_details_mimetype_label_id);
    	// The MIME type row shows the value of getPath for files; for type 1 items, both of its
    	// rows are hidden.
    	s = item.getPath();
    	v.setText(s);
    	// MIME Type (for folder)
    	if(item.getType() == 1){
    		v.setVisibility(View.GONE);
    		v = (TextView)details.findViewById(R.id.browser_menu_details_mimetype_title_label_id);
    		v.setVisibility(View.GONE);
    	}    	
    	// Usage    	
    	v = (TextView)details.findViewById(R.id.browser_menu_details_usage_label_id);
    	// -1 in either count means no count was made, and both usage rows are hidden.
    	if(fileCount != -1 && folderCount != -1){
    		// One is subtracted because the folder count includes the item itself: 5 files and a
    		// count of 3 folders show as 5 files and 2 folders.
    		s = MessageFormat.format(this.activity.getString(R.string.browser_menu_details_usage_value),  fileCount, folderCount - 1);
    		v.setText(s);
    	}else{
     		v = (TextView)details.findViewById(R.id.browser_menu_details_usage_title_label_id);
    		v.setVisibility(View.GONE);   		
    		v = (TextView)details.findViewById(R.id.browser_menu_details_usage_label_id);
    		v.setVisibility(View.GONE);
    	}
    	// Hidden
    	v = (TextView)details.findViewById(R.id.browser_menu_details_hidden_label_id);
    	if(item.isHidden()){
    		s = this.activity.getString(R.string.browser_menu_yes);
    	}else{
    		s = this.activity.getString(R.string.browser_menu_no);
    	}
    	v.setText(s);
    	
    	// Shared item
    	View vshr = details.findViewById(R.id.browser_menu_details_shared_id);
    	View vshrexp = details.findViewById(R.id.browser_menu_details_expiration_id);
    	View vshrhit = details.findViewById(R.id.browser_menu_details_hits_id);
    	// Hide shared elements
    	vshrexp.setVisibility(View.GONE);
    	vshrhit.setVisibility(View.GONE);
    	vshr.setVisibility(View.GONE);
    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity); 
    	int iconRes = item.getIconResId();
    	// An icon id of -1 means the item has none, so a generic folder or file icon is chosen by
    	// type.
    	if(iconRes != -1){
			alertDialog.setIcon(iconRes);
		}else{
			if(item.getType() == 1){
				alertDialog.setIcon(R.drawable.folder32);
			}else{
				alertDialog.setIcon(R.drawable.file32);
			}
		}
    	// The generic title is always replaced by the folder or file title below.
    	String title = this.activity.getString(R.string.browser_menu_details);
    	if(item.getType() == 1){
    		title = this.activity.getString(R.string.browser_menu_details_title_folder);
    	}else{
    		title = this.activity.getString(R.string.browser_menu_details_title_file);
    	}
    	alertDialog.setTitle(title);
		alertDialog.setView(details);
		alertDialog.setPositiveButton(R.string.browser_menu_ok, new DismissClickListener(this));
		alertDialog.show();
	}
	/**
	 * Rename a file or folder.
	 * @param item File item
	 * @param newItem New file item
	 */
	void renameItem(FileItem item, FileItem newItem) {
	    if(item != null && newItem != null){
	        // canCopyTo on the old and new items decides success; on failure the error names the
	        // old item.
	        boolean res = activity.fileSystem.canCopyTo(item, newItem);
	        if(!res){
				this.activity.showError(this.activity.getString(R.string.browser_menu_rename), 
						MessageFormat.format(this.activity.getString(R.string.browser_menu_rename_error), item.getName()));
	        }else{
	        	activity.selectedItems.clear();
	        	refreshItem(activity.currentFolder);
	        }
	        // The spinner is dismissed on both paths; null arguments skip everything, including
	        // this.
	        progressDialog.dismiss();
	    }
	}

	/**
	 * Apply custom name to item.
	 * @param fileItem File item
	 * @param format Format
	 */
	void applyCustomName(FileItem fileItem, String format) {
		// A null format returns at once and leaves the progress dialog showing.
		if(format != null){
			// The value returned by getAttribute is cast to String and shown as a message, with -1
			// as the last argument.
			Object ret = this.activity.fileSystem.getAttribute(fileItem, format);
			this.activity.showMessage(this.activity.getString(R.string.browser_menu_custom), (String)ret, -1);
	        progressDialog.dismiss();
		}
	}
	
	/**
	 * Copy a file.
	 * @param item File item
	 * @param newItem New file item
	 */
	void copyItem(FileItem item, FileItem newItem) {
	    if(item != null && newItem != null){
            // canMoveTo on the source and target items decides success, and the error text carries
            // only a message and no detail.
            boolean res = activity.fileSystem.canMoveTo(item, newItem);
	        if(!res){
				this.activity.showError(MessageFormat.format(this.activity.getString(R.string.browser_menu_copy_error), item.getName()), null);
	        }else{
	        	activity.selectedItems.clear();
	        	refreshItem(activity.currentFolder);
	        }
	        progressDialog.dismiss();
	    }
	}

	/**
	 * Delete.
	 * @param items File items
	 */
	void deleteItems(List items) {
	    if(items != null){
	    	// p is declared outside the try so the finally block can detach it even when creating
	    	// or using it throws.
	    	TaskProgressListener p = null;
	    	String fileName = "";
	    	try{		    		
	    		p = new TaskProgressListener(this);
				// The activity is marked busy while the listener receives progress; the finally
				// block always sets idle back and removes the listener.
				activity.idle = false;
		    	this.activity.fileSystem.setListener(p);
		    	boolean res = false;
		    	// Items are flagged in list order, and the loop stops at the first failure,
		    	// leaving later items untouched.
		    	for(int i = 0; i < items.size(); i++){
		    		// The name is saved before each call, so an error message names the item that
		    		// failed.
		    		fileName = ((FileItem)items.get(i)).getName();
		    		res = this.activity.fileSystem.setFlagged((FileItem)items.get(i), true);
		    		if(!res){
		    			break;
		    		}
		    	}
		        // An empty list never sets res, so it reaches this error with an empty file name.
		        if(!res){
		        	this.activity.showError(this.activity.getString(R.string.browser_menu_delete), 
		        			MessageFormat.format(this.activity.getString(R.string.browser_menu_delete_error), fileName));
		        }			        
	    	}catch(Exception e){
	    		DebugLog.error(FileChooserActivity.TAG, "Cannot delete", e);
	    		this.activity.showError(this.activity.getString(R.string.browser_menu_delete), 
	    				MessageFormat.format(this.activity.getString(R.string.browser_menu_delete_error), fileName));
	    	}finally{
	    		this.activity.fileSystem.removeListener(p);
	    		activity.idle = true;
	    	}
	    	// The selection is cleared and the list reloaded after success, failure or an
	    	// exception.
	    	activity.selectedItems.clear();
	    	refreshItem(activity.currentFolder);
	    }
	    // This runs even when items is null, unlike the other operation methods.
	    progressDialog.dismiss();
	}
	

	/**
	 * Unshare items.
	 * @param unshareIdList File item unique ID list to unshare
	 */
	void unshareItems(List unshareIdList){
		if(unshareIdList != null){
			// selectFrom gets the id list and a null second argument; a null result is treated as
			// failure.
			Object o = this.activity.fileSystem.selectFrom(unshareIdList, null);
	        if(o == null){
				this.activity.showError(this.activity.getString(R.string.browser_menu_unshare), 
						this.activity.getString(R.string.browser_menu_unshare_error));
	        }else{
	        	activity.selectedItems.clear();
	        	refreshItem(activity.currentFolder);
			}
	        progressDialog.dismiss();
		}
	}
	
	/**
	 * Make directory.
	 * @param item Folder 
	 */
	final void makeDirectory(FileItem item) {
	    if(item != null){
	        // canDownload on the new folder item decides success; the selection is left as it is,
	        // since a new folder does not involve the selected items.
	        boolean res = this.activity.fileSystem.canDownload(item);
	        if(!res){
				this.activity.showError(this.activity.getString(R.string.browser_menu_mkdir), 
						MessageFormat.format(this.activity.getString(R.string.browser_menu_mkdir_error), item.getName()));
	        }else{
	        	refreshItem(activity.currentFolder);
	        }
	        progressDialog.dismiss();
	    }
	}

	/**
	 * Paste file items from clipboard.
	 * @param parentFolder Parent folder
	 */
	final void pasteClipboard(FileItem parentFolder) {
		List fileItemList = null;
        // With no clipboard, nothing is pasted, the list is not refreshed and the progress dialog
        // is not dismissed.
        if(this.activity.clipboard != null){
        	fileItemList = this.activity.clipboard.getItems();
    		// Move (cut) or copy each clipboard item into the parent folder
			for(ListIterator it = fileItemList.listIterator(); it.hasNext(); ) {
				FileItem clipboardItem = (FileItem)it.next();
				boolean res;
				// isDirty picks the call: true uses canCopyTo and false uses canMoveTo, with the
				// parent folder as target.
				if(this.activity.clipboard.isDirty()){
					res = this.activity.fileSystem.canCopyTo(clipboardItem, parentFolder);
				}else{
					res = this.activity.fileSystem.canMoveTo(clipboardItem, parentFolder);
				}
				if(res){
					// Each pasted item is removed through the iterator, so the list getItems
					// returned keeps only the items not yet pasted.
					it.remove();
				}else{
					this.activity.showError(this.activity.getString(R.string.browser_menu_paste), 
							MessageFormat.format(this.activity.getString(R.string.browser_menu_paste_clipboard_error), 
									clipboardItem.getName()));
					// Pasting stops at the first failure, so the failed item and all later ones
					// stay in the clipboard for a retry.
					break;
				}			
			}
        	refreshItem(activity.currentFolder);
        	progressDialog.dismiss();
        	return;
        }
	}

	/**
	 * Show new folder dialog.
	 */
	public void showNewFolderDialog() {
		// Mkdir
        LayoutInflater factory = LayoutInflater.from(this.activity);
        // The inflated view is handed to the OK listener so it can read the typed folder name.
        final View updateEntry = factory.inflate(R.layout.singletext_dialog, null); 
        TextView tv = (TextView)updateEntry.findViewById(R.id.dialog_text);
        tv.setText(this.activity.getString(R.string.browser_menu_mkdir_name));
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity); 
		alertDialog.setIcon(R.drawable.question32);
		alertDialog.setTitle(R.string.browser_menu_mkdir);
		alertDialog.setView(updateEntry);
		alertDialog.setPositiveButton(R.string.browser_menu_ok, 
				new MkdirClickListener(this, updateEntry));
		alertDialog.setNegativeButton(R.string.browser_menu_cancel, 
				new MkdirCancelListener(this));
		alertDialog.show();
	}	

	/**
	 * Process items.
	 * @param items File items
	 */	
	public void processItems(List items){
		// Hands the chosen items straight back to the activity.
		this.activity.onItemsSelected(items);
	}
	
	/**
	 * Confirm copy operation to clipboard.
	 * @param selectedList File items
	 * @param msg_title Title
	 * @param cut Cut flag
	 */	
	public void confirmCopyToClipboard(final List selectedList, final String msg_title, final boolean cut){
    	int count = selectedList.size();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity); 
        alertDialog.setIcon(R.drawable.question32);
        alertDialog.setTitle(msg_title);
        // Argument {0} is the action title and {1} is the number of items.
        alertDialog.setMessage(MessageFormat.format(this.activity.getString(R.string.browser_menu_copy_clipboard_confirm), msg_title, String.valueOf(count)));
        alertDialog.setPositiveButton(R.string.browser_menu_ok,
        		new DeleteClickListener2(this, selectedList, cut));
        alertDialog.setNegativeButton(R.string.browser_menu_cancel, 
        		new DismissClickListener2(this));
        alertDialog.show();
	}

	
	/**
	 * Open item.
	 * @param item File item
	 */	
	public void openItem(FileItem item){
		activity.openFileItem(item);
	}
	
	/**
	 * Confirm paste from clipboard.
	 * @param parentFolder Parent folder
	 */
	public void confirmPasteFromClipboard(final FileItem parentFolder, final String cut_title){
        if(this.activity.clipboard != null){
	    	// The dialog is shown only when a clipboard exists, it holds at least one item and a
	    	// target folder is given; otherwise the call does nothing.
	    	int count = this.activity.clipboard.getItems().size();
	    	if(parentFolder != null && count > 0){
	        	// The folder's getName value is the third message argument, after the title and
	        	// the count.
	        	final String path = parentFolder.getName();
	 	        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity); 
	 	        alertDialog.setIcon(R.drawable.question32);
	 	        alertDialog.setTitle(cut_title);
	 	        alertDialog.setMessage(MessageFormat.format(this.activity.getString(R.string.browser_menu_paste_clipboard_confirm), cut_title, String.valueOf(count), path));
	 	        alertDialog.setPositiveButton(R.string.browser_menu_ok,
	 	        		new PasteClickListener(this, parentFolder));
	 	        alertDialog.setNegativeButton(R.string.browser_menu_cancel, 
	 	        		new CloseClickListener(this));
	 	        alertDialog.show();
	    	}
        }
	}

	/**
	 * Show custom name dialog.
	 */
	public void showCustomNameDialog() {
		// Custom name
        LayoutInflater factory = LayoutInflater.from(this.activity);
        // Same single-text layout as the new-folder dialog; the OK listener receives the view to
        // read the entered format.
        final View updateEntry = factory.inflate(R.layout.singletext_dialog, null); 
        TextView tv = (TextView)updateEntry.findViewById(R.id.dialog_text);
        tv.setText(this.activity.getString(R.string.browser_menu_custom_name));
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity); 
		alertDialog.setIcon(R.drawable.question32);
		alertDialog.setTitle(R.string.browser_menu_custom);
		alertDialog.setView(updateEntry);
		alertDialog.setPositiveButton(R.string.browser_menu_ok, 
				new CustomNameClickListener(this, updateEntry));
		alertDialog.setNegativeButton(R.string.browser_menu_cancel, 
				new CustomNameCancelListener(this));
		alertDialog.show();
	}

	/**
	 * Count items.
	 * @param fileItems File items
	 */
	public void countItems(List fileItems) {
		// With counting on, a spinner covers the recursive count on a worker thread, which later
		// opens the delete confirmation; with counting off, the list size is used as the count.
		if(activity.countEnabled){
			// The spinner is stored in progressDialog so the worker thread can dismiss it.
			this.progressDialog = this.createProgressDialog(this.activity.getString(R.string.browser_menu_count_wait), 
					ProgressDialog.STYLE_SPINNER);		
			this.progressDialog.show();
	        new CountItemsThread(this, fileItems).start();
		}else{
			this.confirmDelete(fileItems, fileItems.size(), 0);
		}
	}

	
	/**
	 * Open search.
	 * @param fileItem File item
	 */	
	public void openSearch(FileItem fileItem){
		// A null item still starts the search activity, only without data.
		Intent intent = new Intent();
		if(fileItem != null){
	        Uri uri = null;
	        // Editable items have their name parsed as a URI string; other items have their name
	        // wrapped as a local file path URI.
	        if(fileItem.isEditable()){
	        	uri = Uri.parse(fileItem.getName());
	        }else{
	        	uri = Uri.fromFile(new File(fileItem.getName()));
	        }
	        intent.setData(uri);
		}
		intent.setClassName(this.activity, "alretor.gsanywhere.SearchActivity");
		// The file-system key tells the search activity which file system to use.
		intent.putExtra("filesystemimpl", this.activity.fileSystemKey);
        this.activity.startActivity(intent);
	}

	/**
	 * Show share dialog.
	 * @param shareIdList Item unique ID list to share
	 */
	public void showShareDialog(final List shareIdList) {
        LayoutInflater factory = LayoutInflater.from(this.activity);
        final View updateEntry = factory.inflate(R.layout.date_dialog, null); 
        final DatePicker datePicker = (DatePicker)updateEntry.findViewById(R.id.dialog_date_picker_id);
        final TimePicker timePicker = (TimePicker)updateEntry.findViewById(R.id.dialog_time_picker_id);
    	// Both pickers start disabled; the checkbox listener receives them and the calendar to
    	// toggle them.
    	datePicker.setEnabled(false);
    	timePicker.setEnabled(false);
    	Calendar cal = Calendar.getInstance();
    	// The default expiration is one day from now; adding to DATE rolls over month and year
    	// ends, so the 31st of a 31-day month becomes the 1st of the next month.
    	cal.add(Calendar.DATE, 1);
    	this.activity.expirationYear = cal.get(Calendar.YEAR);
    	this.activity.expirationMonth = cal.get(Calendar.MONTH);
    	this.activity.expirationDay = cal.get(Calendar.DATE);
    	this.activity.expirationHour = cal.get(Calendar.HOUR_OF_DAY);
    	this.activity.expirationMinute = cal.get(Calendar.MINUTE); 
    	// Seconds are zeroed because the pickers only set minutes.
    	this.activity.expirationSecond = 0; 
    	// The calendar and the activity fields are shared with the date and time listeners, which
    	// update them as the user edits; buildExpirationDate later reads the fields back.
    	datePicker.init(this.activity.expirationYear, this.activity.expirationMonth, this.activity.expirationDay, new DateChangedListener(this, cal));
    	timePicker.setCurrentHour(this.activity.expirationHour);
    	timePicker.setCurrentMinute(this.activity.expirationMinute);
    	// The 24-hour view matches the HOUR_OF_DAY value given above.
    	timePicker.setIs24HourView(true);
    	timePicker.setOnTimeChangedListener(new TimeChangedListener(this, cal));
    	CheckBox c = (CheckBox)updateEntry.findViewById(R.id.dialog_date_checkbox_id);
        c.setOnCheckedChangeListener(new DateTimeToggleListener(this, datePicker, timePicker, cal));		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity); 
		alertDialog.setIcon(R.drawable.question32);
		alertDialog.setTitle(R.string.browser_menu_share);
		alertDialog.setView(updateEntry);
		// The view and send buttons both get the checkbox, the shared calendar and the id list, so
		// each can decide whether an expiration applies.
		alertDialog.setPositiveButton(R.string.browser_menu_share_link_view, 
				new ShareClickListener(this, c, cal, shareIdList));
		alertDialog.setNeutralButton(R.string.browser_menu_share_link_send, 
				new ShareOptionsClickListener(this, c, cal, shareIdList));
		alertDialog.setNegativeButton(R.string.browser_menu_cancel, 
				new SendCancelListener(this));		
		alertDialog.show();
	}

	/**
	 * Show rename dialog.
	 * @param fileItem Selected item
	 */
	public void showRenameDialog(FileItem fileItem) {
        LayoutInflater factory = LayoutInflater.from(this.activity);
        final View updateEntry = factory.inflate(R.layout.singletext_dialog, null); 
        TextView text = (TextView)updateEntry.findViewById(R.id.dialog_text);
        String restmp = this.activity.getString(R.string.browser_menu_rename_name);
        // The prompt is formatted with the current label, and the edit box starts with that label
        // so the user only changes part of it.
        restmp = MessageFormat.format(restmp, fileItem.getLabel());
        text.setText(restmp);
    	EditText ed = (EditText)updateEntry.findViewById(R.id.dialog_edit);
    	ed.setText(fileItem.getLabel());
    	
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity); 
		alertDialog.setIcon(R.drawable.question32);
		alertDialog.setTitle(R.string.browser_menu_rename);
		alertDialog.setView(updateEntry);
		alertDialog.setPositiveButton(R.string.browser_menu_ok, 
				new RenameClickListener(this, ed, fileItem));
		alertDialog.setNegativeButton(R.string.browser_menu_cancel, 
				new CancelClickListener3(this));
		alertDialog.show();
	}

	/**
	 * Show unshare confirmation dialog.
	 * @param unshareIdList Item unique ID list to unshare 
	 */
	public void confirmUnshare(final List unshareIdList) {
		// Null or empty lists show no dialog.
		if(unshareIdList != null){
			int count = unshareIdList.size();
			if(count > 0){
		    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity); 
		        alertDialog.setIcon(R.drawable.question32);
		        alertDialog.setTitle(R.string.browser_menu_unshare);
		        String msg = this.activity.getString(R.string.browser_menu_unshare_confirm);
		        // The single message argument is the number of ids.
		        alertDialog.setMessage(MessageFormat.format(msg, String.valueOf(count)));
		        alertDialog.setPositiveButton(R.string.browser_menu_ok,
		        		new UnshareClickListener(this, unshareIdList));
		        alertDialog.setNegativeButton(R.string.browser_menu_cancel, 
		        		new CloseClickListener(this));
		        alertDialog.show();
			}
		}
	}
	
	/**
	 * Show copy dialog.
	 * @param fileItem Selected item
	 */
	public void showCopyDialog(FileItem fileItem) {
        LayoutInflater factory = LayoutInflater.from(this.activity);
        final View updateEntry = factory.inflate(R.layout.singletext_dialog, null); 
        TextView text = (TextView)updateEntry.findViewById(R.id.dialog_text);
        String restmp = this.activity.getString(R.string.browser_menu_copy_name);
        // Built the same way as the rename dialog; the edit box starts with the current label.
        restmp = MessageFormat.format(restmp, fileItem.getLabel());
        text.setText(restmp);
    	EditText ed = (EditText)updateEntry.findViewById(R.id.dialog_edit);
    	ed.setText(fileItem.getLabel());
    	
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity); 
		alertDialog.setIcon(R.drawable.question32);
		alertDialog.setTitle(R.string.browser_menu_copy);
		alertDialog.setView(updateEntry);
		alertDialog.setPositiveButton(R.string.browser_menu_ok, 
				new CopyClickListener(this, ed, fileItem));
		alertDialog.setNegativeButton(R.string.browser_menu_cancel, 
				new CancelClickListener4(this));
		alertDialog.show();		
	}

	/**
	 * Exclude items from synchronization.
	 * @param items File items
	 */
	public void excludeFromSync(List items) {
		// The spinner is stored before the worker starts so the worker can reach it through the
		// menu.
		this.progressDialog = this.createProgressDialog(this.activity.getString(R.string.browser_menu_excludesync_wait), ProgressDialog.STYLE_SPINNER);		
		this.progressDialog.show();
		ListRefreshThread instance = new ListRefreshThread(this, items);
		instance.start();		
	}

	/**
	 * Show file item details.
	 * @param file File item
	 */
	public void showItemDetails(FileItem file) {
    	// Only type 1 items are counted; files and folders with counting off pass -1 counts, which
    	// hide the usage rows.
    	if(file.getType() == 1){
    		if(activity.countEnabled){
	    		this.progressDialog = this.createProgressDialog(this.activity.getString(R.string.browser_menu_count_wait), ProgressDialog.STYLE_SPINNER);		
	    		this.progressDialog.show();
	        	// The worker gets the folder and the menu; it counts in the background before
	        	// details are shown.
	        	LoadFolderThread instance =  new LoadFolderThread(this, file);
	        	instance.start();
    		}else{
    			this.showDetails(file, file.getSize(), -1, -1);
    		}
    	}else{
    		this.showDetails(file, file.getSize(), -1, -1);
    	}
	}

	/**
	 * Show S3 object permissions.
	 * @param file File item
	 */
	public void showPermissions(FileItem file) {
        LayoutInflater factory = LayoutInflater.from(this.activity);
        final View permissionEntry = factory.inflate(R.layout.s3permissions, null); 
        // The Handler is created on the calling thread, so the loader thread can post UI work back
        // to it; nothing is shown until that thread acts.
        final Handler h = new Handler();
        PermissionLoadThread t = new PermissionLoadThread(this, file, h, permissionEntry);
        t.start();
	}

	/**
	 * Refresh item.
	 * @param parent Item to refresh
	 */
	public void refreshItem(FileItem parent) {
        // Posting through the activity handler runs the refresh on the handler's thread, which
        // lets worker threads call this safely.
        this.activity.handler.post(new RefreshRunnable(this, parent));
	}
	


}
