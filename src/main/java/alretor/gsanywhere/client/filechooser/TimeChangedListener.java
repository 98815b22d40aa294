package alretor.gsanywhere.client.filechooser;

import android.widget.TimePicker;

import java.util.Calendar;

/** Share dialog: the picked expiry time goes to the activity and into the calendar. */
class TimeChangedListener implements TimePicker.OnTimeChangedListener {
	final BrowserMenu chooser;
	final Calendar calendar;
	TimeChangedListener(BrowserMenu chooser, Calendar calendar) {
		this.chooser = chooser;
		this.calendar = calendar;
	}
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		chooser.activity.expirationHour = hourOfDay;
		chooser.activity.expirationMinute = minute;
		chooser.buildExpirationDate(calendar);
	}
}
