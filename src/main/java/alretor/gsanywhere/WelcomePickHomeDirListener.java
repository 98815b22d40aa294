/*
 * Click handler that opens PickFileChooserActivity as a directory picker. It supplies a start
 * folder, a directory MIME type, a title and a list background colour, then waits for the chosen
 * path as an activity result.
 */
package alretor.gsanywhere;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class WelcomePickHomeDirListener implements View.OnClickListener {

    final WelcomeActivity activity;

    WelcomePickHomeDirListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.setAction(Intent.ACTION_PICK);
        data.setDataAndType(Uri.fromFile(new File("/mnt")), "vnd.android.cursor.dir/alretor.andexplorer.directory");
        data.putExtra("explorer_title", activity.getString(R.string.options_homedir_title));
        data.putExtra("browser_list_background_color", "99000000");
        data.setClassName(activity, PickFileChooserActivity.class.getName());
        // The picked directory returns to WelcomeActivity's result handling under request code 13,
        // and the handler must check for that code.
        activity.startActivityForResult(data, 13);
    }

}
