/*
 * Shows the joined share links in an info dialog on the handler's thread, after ShareThread posts
 * it with the link text.
 */
package alretor.gsanywhere.client.filechooser;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import alretor.gsanywhere.R;

class ShareResultRunnable implements Runnable{
	final ShareThread parent;
	final String text;
	
	ShareResultRunnable(ShareThread parent, String text){
		super();
		this.parent=parent;
		this.text=text;
	}
	

	public void run(){
		LayoutInflater factory = LayoutInflater.from(this.parent.parent.chooser.activity);
		final View dialogContent = factory.inflate(R.layout.singletext_dialog, null);
		// Set text
		TextView textView = (TextView) dialogContent.findViewById(R.id.dialog_text);
		// The text goes into both the label and the edit field. The field is set to GONE, so only
		// the label is visible and the field takes no layout space.
		textView.setText(this.text);
		final EditText editText = (EditText) dialogContent.findViewById(R.id.dialog_edit);
		editText.setText(this.text);
		editText.setVisibility(View.GONE);

		// Dialog setup
		AlertDialog.Builder b = new AlertDialog.Builder(this.parent.parent.chooser.activity);
		b.setIcon(R.drawable.info32);
		b.setTitle(this.parent.parent.chooser.activity.getString(R.string.browser_menu_share));
		b.setView(dialogContent);
		b.setPositiveButton(R.string.settings_ok_button, new ShareDialogOkListener(this));
		b.show();
	}
}
