/*
 * Remove button of the long-press dialog: it passes the alias to confirmRemove with false, leaving
 * the confirmation and the removal to the settings activity.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

class RemoveButtonClickListener implements DialogInterface.OnClickListener {

    final AliasLongClickListener listener;
    final String alias;

    RemoveButtonClickListener(AliasLongClickListener listener, String alias) {
        this.listener = listener;
        this.alias = alias;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.confirmRemove(alias, false);
    }
}
