/*
 * Launches PickFileChooserActivity with an ACTION_PICK intent whose data is the file from
 * resolveFile for the current alias. The chooser is limited to .txt and .xml files, and the result
 * comes back under request code 6, the same code the intent import uses.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import alretor.gsanywhere.client.util.AppUtils;

class PickFileClickListener implements DialogInterface.OnClickListener {

    final ImportClickListener listener;

    PickFileClickListener(ImportClickListener listener) {
        this.listener = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        // The MIME type is a custom directory type carried as data for the chooser.
        intent.setDataAndType(Uri.fromFile(AppUtils.resolveFile(listener.activity.aliasSettings)),
                "vnd.android.cursor.dir/alretor.andexplorer.file");
        intent.putExtra("explorer_title", listener.activity.getString(R.string.settings_import_file_title));
        intent.putExtra("browser_filter_extension_whitelist", "*.txt,*.xml");
        intent.putExtra("browser_list_background_color", "99000000");
        // setClassName makes the intent explicit, so the action and custom type do not decide
        // which activity opens.
        intent.setClassName(listener.activity, PickFileChooserActivity.class.getName());
        // pick a file to import
        listener.activity.startActivityForResult(intent, 6);
    }
}
