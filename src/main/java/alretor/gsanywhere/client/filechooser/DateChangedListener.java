package alretor.gsanywhere.client.filechooser;

import android.widget.DatePicker;

import java.util.Calendar;

/** Share dialog: the picked expiry date goes to the activity and into the calendar. */
class DateChangedListener implements DatePicker.OnDateChangedListener {
	final BrowserMenu chooser;
	final Calendar calendar;
	DateChangedListener(BrowserMenu chooser, Calendar calendar) {
		this.chooser = chooser;
		this.calendar = calendar;
	}
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		chooser.activity.expirationYear = year;
		chooser.activity.expirationMonth = monthOfYear;
		chooser.activity.expirationDay = dayOfMonth;
		chooser.buildExpirationDate(calendar);
	}
}
