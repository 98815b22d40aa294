/*
 * Turns the share dialog's expiry date and time pickers on or off with the check box. On checking,
 * it calls BrowserMenu.buildExpirationDate with the same calendar that the date and time listeners
 * update.
 */
package alretor.gsanywhere.client.filechooser;

import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

/** Share dialog: the expiry check box enables both pickers and sets the calendar from them. */
class DateTimeToggleListener implements CompoundButton.OnCheckedChangeListener {
	final BrowserMenu chooser;
	final DatePicker datePicker;
	final TimePicker timePicker;
	final Calendar calendar;
	DateTimeToggleListener(BrowserMenu chooser, DatePicker datePicker, TimePicker timePicker, Calendar calendar) {
		this.chooser = chooser;
		this.datePicker = datePicker;
		this.timePicker = timePicker;
		this.calendar = calendar;
	}
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		datePicker.setEnabled(checked);
		timePicker.setEnabled(checked);
		// Unchecking only disables the pickers and leaves the calendar unchanged.
		if (checked) {
			chooser.buildExpirationDate(calendar);
		}
	}
}
