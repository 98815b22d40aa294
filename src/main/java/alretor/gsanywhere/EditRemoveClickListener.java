/*
 * Edit button of the long-press dialog: opens the S3 settings screen for the alias captured when
 * that dialog was built.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

class EditRemoveClickListener implements DialogInterface.OnClickListener {

    final AliasLongClickListener listener;
    final String alias;

    EditRemoveClickListener(AliasLongClickListener listener, String alias) {
        this.listener = listener;
        this.alias = alias;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.openS3Settings(alias);
    }
}
