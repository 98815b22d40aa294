/*
 * Builds the result of PickS3FileChooserActivity on OK and always finishes with RESULT_OK. It
 * returns the first selected item's name as a URI, typed by its getPath value when that is not
 * null. With no selection, it returns the current folder's name when the "typefilter" extra ends
 * with "folders_only".
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import alretor.gsanywhere.client.filechooser.FileItem;

class PickS3OkClickListener implements View.OnClickListener
{
	final PickS3FileChooserActivity activity;

	PickS3OkClickListener(PickS3FileChooserActivity p_activity)
	{
		super();
		this.activity = p_activity;
	}

	public void onClick(View p_view)
	{
		Intent intent = new Intent();
		if (activity.selectedItems == null || activity.selectedItems.size() < 1)
		{
			String typefilter = activity.getIntent().getStringExtra("typefilter");
			// Without that filter or a current folder, the intent carries no data, yet RESULT_OK
			// is still returned.
			if (activity.currentFolder != null && typefilter != null && typefilter.endsWith("folders_only"))
			{
				Uri target = Uri.parse(activity.currentFolder.getName());
				if (target != null)
				{
					intent.setData(target);
				}
			}
		}
		else
		{
			FileItem fileitem = (FileItem) activity.selectedItems.get(0);
			String mime = fileitem.getPath();
			Uri target = null;
			// Both branches parse the name as a URI string, so editable and other items give the
			// same result, and no file URI is built here.
			if (fileitem.isEditable())
			{
				target = Uri.parse(fileitem.getName());
			}
			else
			{
				target = Uri.parse(fileitem.getName());
			}
			if (target != null)
			{
				intent.setData(target);
			}
			if (target != null && mime != null)
			{
				intent.setDataAndType(target, mime);
			}
		}
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
