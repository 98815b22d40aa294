/*
 * Handles a pick in the start time dialog: it stores the chosen time in the period adapter and
 * reapplies the row's period selection.
 */
package alretor.gsanywhere.client.s3design;

import android.content.DialogInterface;

class StartTimeChoiceListener implements DialogInterface.OnClickListener {
    final StartTimeClickListener parent;

    StartTimeChoiceListener(StartTimeClickListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The adapter's schedule dialog must already have been set through setDialog, because it
        // is closed here along with the start time dialog.
        this.parent.adapter.dialog.dismiss();
        // Guards the choices array against out-of-range indexes; an invalid index only closes both
        // dialogs.
        if ((which >= 0) && (which < this.parent.choices.length)) {
            this.parent.adapter.offset = which;
            // selectedPosition is set before onPeriodSelected is called, so that method sees the
            // same position, skips its reset branch and keeps the chosen start time.
            this.parent.adapter.selectedPosition = this.parent.position;
            this.parent.adapter.selectedStartTime = this.parent.choices[which];
            this.parent.adapter.onPeriodSelected(this.parent.position);
        }
    }
}
