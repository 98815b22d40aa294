/*
 * Dialog button handler that opens the S3 settings screen for its captured alias, just as
 * EditRemoveClickListener does.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

class RemoveAliasClickListener2 implements DialogInterface.OnClickListener {

    final AliasLongClickListener listener;
    final String alias;

    RemoveAliasClickListener2(AliasLongClickListener listener, String alias) {
        this.listener = listener;
        this.alias = alias;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.openS3Settings(alias);
    }
}
