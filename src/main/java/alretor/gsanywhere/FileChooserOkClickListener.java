/*
 * Builds the file chooser's result when OK is pressed and always finishes with RESULT_OK, even
 * when the intent ends up with no data. With the line bar on, the result is the typed name joined
 * to the current folder. Otherwise it is the first selected item. With no selection, it is the
 * current folder itself when the requested type ends with the directory marker.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import alretor.gsanywhere.client.filechooser.FileItem;

class FileChooserOkClickListener implements View.OnClickListener
{
	final PickFileChooserActivity activity;

	FileChooserOkClickListener(PickFileChooserActivity p_activity)
	{
		super();
		this.activity = p_activity;
	}

	public void onClick(View p_view)
	{
		Intent intent = new Intent();
		if (activity.lineBarEnabled && activity.lineTextField != null)
		{
			// Result is the typed name inside the current folder
			FileItem fitem = activity.currentFolder;
			String directorypath = activity.lineTextField.getText().toString();

			// An empty field or a missing current folder leaves the intent without data.
			if (directorypath != null && fitem != null && directorypath.length() > 0)
			{
				Uri target = null;
				if (fitem.isEditable())
				{
					target = Uri.parse(fitem.getName() + "/" + directorypath);
				}
				else
				{
					target = Uri.fromFile(new File(fitem.getName() + "/" + directorypath));
				}
				if (target != null)
				{
					intent.setData(target);
				}
			}
		}
		else
		{
			if (activity.selectedItems == null || activity.selectedItems.size() < 1)
			{
				String requesttype = activity.getIntent().getType();
				if (activity.currentFolder != null && requesttype != null
						&& requesttype.endsWith("alretor.andexplorer.directory"))
				{
					Uri target = Uri.fromFile(new File(activity.currentFolder.getName()));
					if (target != null)
					{
						intent.setData(target);
					}
				}
			}
			else
			{
				// Only the first selected item is returned even when several are selected, and the
				// cast requires every entry to be a FileItem.
				FileItem fileitem = (FileItem) activity.selectedItems.get(0);
				// getPath supplies the MIME type here, which setDataAndType below pairs with the
				// URI.
				String mime = fileitem.getPath();
				Uri target = null;
				if (fileitem.isEditable())
				{
					target = Uri.parse(fileitem.getName());
				}
				else
				{
					target = Uri.fromFile(new File(fileitem.getName()));
				}
				if (target != null)
				{
					intent.setData(target);
				}
				if (target != null && mime != null)
				{
					// This replaces the data set just above and adds the type, while a null mime
					// leaves setData's result alone.
					intent.setDataAndType(target, mime);
				}
			}
		}
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finishChooser();
	}
}
