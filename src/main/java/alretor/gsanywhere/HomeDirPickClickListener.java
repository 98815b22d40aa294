/*
 * Opens PickFileChooserActivity to pick a directory starting at /mnt, with a title and a
 * background colour extra, and waits for its result under request code 13.
 */
package alretor.gsanywhere;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class HomeDirPickClickListener implements View.OnClickListener
{
	final OptionsActivity activity;

	HomeDirPickClickListener(OptionsActivity p_activity)
	{
		super();
		this.activity = p_activity;
	}

	public void onClick(View p_view)
	{
		Intent i = new Intent();
		i.setAction(android.content.Intent.ACTION_PICK);
		String dirtype = "alretor.andexplorer.directory";
		Uri startdir = Uri.fromFile(new File("/mnt"));
		// The type ends with the directory marker that FileChooserOkClickListener checks, so OK
		// with nothing selected returns the current folder.
		i.setDataAndType(startdir, "vnd.android.cursor.dir/" + dirtype);
		i.putExtra("explorer_title", activity.getString(R.string.options_homedir_title));
		i.putExtra("browser_list_background_color", "99000000");
		i.setClassName(activity, PickFileChooserActivity.class.getName());
		// The chosen folder comes back to OptionsActivity's activity-result callback tagged with
		// 13.
		activity.startActivityForResult(i, 13);
	}
}
