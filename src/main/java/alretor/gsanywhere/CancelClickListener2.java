/*
 * Cancel button of the long-press alias dialog; it does nothing beyond the dialog's own dismissal,
 * and the listener reference is not read.
 */
package alretor.gsanywhere;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {

    final AliasLongClickListener listener;

    CancelClickListener2(AliasLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no operation
    }
}
