/*
 * Empty OK handler for the discrepancy warning; clicking it leaves the checkbox and the settings
 * untouched.
 */
package alretor.gsanywhere.client.s3design;

import android.content.DialogInterface;

class EmptyOkListener implements DialogInterface.OnClickListener {
    final DiscrepancyCheckListener parent;

    EmptyOkListener(DiscrepancyCheckListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
