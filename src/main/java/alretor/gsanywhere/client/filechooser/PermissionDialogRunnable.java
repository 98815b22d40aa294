/*
 * Runs on the handler's thread after PermissionLoadThread has fetched an access control policy,
 * and turns the policy into a permissions dialog. It picks an owner label and adds one two-column
 * row per grantee to the table inside the loader's view. It then fills the owner and item-name
 * captions through MessageFormat and shows an AlertDialog built around that same view, with an OK
 * button.
 */
package alretor.gsanywhere.client.filechooser;

import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.MessageFormat;
import java.util.List;

import alretor.gsanywhere.R;
import alretor.gsanywhere.client.filechooser.s3.AccessControlPolicy;
import alretor.gsanywhere.client.filechooser.s3.Grantee;

class PermissionDialogRunnable implements Runnable{
	final PermissionLoadThread parent;
	final AccessControlPolicy info;
	
	PermissionDialogRunnable(PermissionLoadThread parent, AccessControlPolicy info){
		super();
		this.parent=parent;
		this.info=info;
	}
	
	public void run(){
		
		// The owner label uses the owner's id first and falls back to the display name. It stays
		// an empty string when there is no owner or both values are null, so the caption never
		// shows a null value.
		String ownerTemplate = "";
		if(this.info.getOwner()!=null){
			String owner = this.info.getOwner().getId();
			String ownerName = this.info.getOwner().getDisplayName();
			if(owner!=null){
				ownerTemplate = owner;
			} else {
				ownerTemplate = ownerName;
			}
			if(ownerTemplate==null){
				ownerTemplate = "";
			}
		} 
		
		// Display permissions
		TableLayout table = (TableLayout) parent.view.findViewById(R.id.browser_menu_permission_table_id);
		List grants = this.info.getGrants();
		// A null grant list leaves the table without rows; the captions and the dialog are still
		// shown.
		if(grants!=null){
			for(int i=0; i<grants.size(); i++){
				Grantee grantee = (Grantee) grants.get(i);
				// Create row
				TableRow row = new TableRow(parent.chooser.activity);
				// Create name column
				TextView nameColumn = new TextView(parent.chooser.activity);
				nameColumn.setHorizontallyScrolling(true);
				nameColumn.setSingleLine();
				String label = grantee.getId();
				// A grantee with no id is labelled from its URI, keeping only the text after the
				// last slash: "a/b/c" becomes "c". A URI with no slash, or with its only slash at
				// index 0, is kept whole because lastpos must be above 0.
				if(label==null || label.length()==0){
					// Use URI
					label = grantee.getUri();
					if(label!=null){
						int lastpos = label.lastIndexOf("/");
						if(lastpos>0){
							label = label.substring(lastpos+1, label.length());
						}
					}
				}
				nameColumn.setText(label);
				nameColumn.setGravity(Gravity.CENTER);
				// Create permission column
				TextView permissionColumn = new TextView(parent.chooser.activity);
				permissionColumn.setHorizontallyScrolling(true);
				permissionColumn.setSingleLine();
				permissionColumn.setText(grantee.getPermission());
				// Add column to row
				TableRow.LayoutParams nameParams = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
				nameParams.weight = 1.0f;
				row.addView(nameColumn, nameParams);				
				TableRow.LayoutParams permissionParams = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
				permissionParams.weight = 1.0f;
				permissionColumn.setGravity(Gravity.CENTER);
				row.addView(permissionColumn, permissionParams);
				// Set row color
				if((i%2)==0){		
					row.setBackgroundResource(R.color.solid_even);
				} else {
					row.setBackgroundResource(R.color.solid_odd);
				}
				// Add row to table
				table.addView(row, new TableLayout.LayoutParams( TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
			}
		}
		
		TextView ownerText = (TextView) parent.view.findViewById(R.id.browser_menu_permission_owner_id);
		// Each caption is a MessageFormat template filled with one argument: first the owner
		// label, then the item's label.
		ownerText.setText(MessageFormat.format(parent.chooser.activity.getString(R.string.browser_menu_permission_owner), ownerTemplate));
		TextView nameText = (TextView) parent.view.findViewById(R.id.browser_menu_permission_name_id);
		nameText.setText(MessageFormat.format(parent.chooser.activity.getString(R.string.browser_menu_permission_name), parent.item.getLabel()));
		
		AlertDialog.Builder b = new AlertDialog.Builder(parent.chooser.activity);
		b.setIcon(R.drawable.info32);
		b.setTitle(R.string.browser_menu_permission);
		// The dialog shows the loader's view, the same view whose table was filled above.
		b.setView(parent.view);
		b.setPositiveButton(R.string.browser_menu_ok, new PermissionOkListener(this));
		b.show();
	}

}
