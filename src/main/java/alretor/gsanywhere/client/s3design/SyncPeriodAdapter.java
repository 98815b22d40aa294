/*
 * Adapter for the sync period list: each row's position selects an hour count from
 * S3Settings.CACHE_HOURS_MAP, and rows spanning more than one hour get a button that offers start
 * times. The selection state in selectedPosition, offset and selectedStartTime is shared with
 * StartTimeClickListener and StartTimeChoiceListener and is updated through onPeriodSelected,
 * which also relabels the summary view. setSummaryView and setDialog must be called before periods
 * are chosen, because onPeriodSelected and StartTimeChoiceListener use those fields.
 */
package alretor.gsanywhere.client.s3design;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.text.MessageFormat;

import alretor.gsanywhere.R;
import alretor.gsanywhere.client.util.DebugLog;

public class SyncPeriodAdapter extends ArrayAdapter {
  private static final String logTag = SyncPeriodAdapter.class.getName();
  /**
   * Position of the chosen period, or -1 when none is chosen; it decides which row shows the start
   * time in bold.
   */
  int selectedPosition = -1;
  /**
   * Index of the chosen start time in the buttons' choices, or -1 when none has been picked.
   */
  int offset = -1;
  String selectedStartTime = null;
  private String[] periodNames = null;
  private String[] dayNames = null;
  Activity activity = null;
  AlertDialog dialog = null;
  private TextView summaryView = null;

  public SyncPeriodAdapter(Context context, int resource, int textViewResourceId,
      String[] periodLabels, String[] dayLabels) {
    super(context, resource, textViewResourceId, periodLabels);
    this.activity = (Activity) context;
    this.periodNames = periodLabels;
    this.dayNames = dayLabels;
  }

  private View bindRow(final int position, View row, ViewGroup parent) {
    // Reuses the recycled row when one is given and inflates a new one only when it is not.
    if (row == null) {
      row = this.activity.getLayoutInflater().inflate(R.layout.syncrow, parent, false);
    }

    TextView tvPeriod = (TextView) row.findViewById(R.id.sync_period_id);
    Button btStarton = (Button) row.findViewById(R.id.sync_starton_button_id);

    // A missing or non-numeric entry gives -1, which leaves the row with no start times and no
    // button.
    int hours = (int) parseLongOrNegative((String) S3Settings.CACHE_HOURS_MAP.get(Integer.valueOf(position)));
    String[] startTimes = buildStartTimes(hours);
    // Only the selected row shows the chosen time, in bold (style 1); other rows ask for index -1,
    // which safeItemAt always turns into null, so they show just the period name in normal style
    // (0).
    if (position == this.selectedPosition) {
      setScheduleLabel(tvPeriod, this.periodNames[position],
          this.selectedStartTime);
      tvPeriod.setTypeface(null, 1);
    } else {
      setScheduleLabel(tvPeriod, this.periodNames[position],
          safeItemAt(startTimes, -1));
      tvPeriod.setTypeface(null, 0);
    }

    if (hours > 1) {
      btStarton.setVisibility(View.VISIBLE);
      // Keeps the button from taking focus so that clicks on the list row still reach the list.
      btStarton.setFocusable(false);
      btStarton.setFocusableInTouchMode(false);
      btStarton.setOnClickListener(new StartTimeClickListener(this, 
          startTimes, position));
    } else {
      btStarton.setVisibility(View.GONE);
    }
    return row;
  }

  /**
   * Returns the parsed value, or -1 for null or non-numeric text; for example "24" gives 24 and
   * "abc" gives -1.
   */
  private long parseLongOrNegative(String value) {
    long nval = -1L;
    if(value != null){
      try {
        nval = Long.parseLong(value);
      } catch (NumberFormatException ex) {
      }
    }
    return nval;
  }

  public int getSelectedPosition() {
    return this.selectedPosition;
  }
  
  /**
   * Returns null for a null array or any index outside 0 to length-1, so callers can pass -1 for
   * "no time".
   */
  public String safeItemAt(String[] arr, int pos) {
    String value = null;
    if (arr != null && pos >= 0 && pos < arr.length) {
      value = arr[pos];
    }
    return value;
  }

  public void setDialog(AlertDialog dialog) {
    this.dialog = dialog;
  }

  public void setSummaryView(TextView summaryView) {
    this.summaryView = summaryView;
  }

  /**
   * Label is the schedule name and a space, followed by the start label resource formatted with
   * the time as argument {0} when a time is given.
   */
  public void setScheduleLabel(TextView tv, String schedule, String time) {
    String label = schedule + " ";
    if (time != null) {
      String format = getContext().getString(R.string.sync_settings_schedule_start_label);
      label = label + MessageFormat.format(format, new Object[] { time });
    } else {
      label = label + "";
    }
    tv.setText(label);
  }

  public void setSelectedStartTime(String ch) {
    this.selectedStartTime = ch;
  }

  /**
   * Returns null for one hour or fewer. Up to 24 hours the entries run "00:00" to "23:00". Beyond
   * that each entry gets a day name prefix: with 168 hours, h=30 gives dayInx 1 and newH 6, so
   * dayNames[1] + ", 06:00".
   */
  public String[] buildStartTimes(int hours) {
    String[] startTimes = null;
    if (hours > 1) {
      startTimes = new String[hours];
      String prefDay = "";
      for (int h = 0; h < hours; h++) {
        if (startTimes.length <= 24) {
          startTimes[h] = ((h < 10 ? "0" : "") + h + ":00");
        } else {
          int dayInx = h / 24;
          // When there are fewer day names than days, prefDay keeps the last name that was
          // assigned.
          if (dayInx < this.dayNames.length) {
            prefDay = this.dayNames[dayInx];
          }
          int newH = h - dayInx * 24;
          startTimes[h] = (prefDay + ", " + (newH < 10 ? "0" : "") + newH + ":00");
        }
      }
    }

    return startTimes;
  }

  public String getSelectedStartTime() {
    return this.selectedStartTime;
  }

  public void setSelectedPosition(int pos) {
    this.selectedPosition = pos;
  }

  public int getOffset() {
    return this.offset;
  }

  public void setOffset(int offset) {
    this.offset = offset;
  }

  /**
   * Selecting a different period clears the offset and start time, since index -1 always yields
   * null; periods of one hour or fewer never carry a start time. The summary is then relabelled
   * and the position recorded, so a repeat call for the same position keeps a time chosen through
   * StartTimeChoiceListener.
   */
  public void onPeriodSelected(int position) {
    int hours = (int) parseLongOrNegative((String) S3Settings.CACHE_HOURS_MAP.get(Integer.valueOf(position)));
    if (position != getSelectedPosition()) {
      setSelectedPosition(-1);
      setOffset(-1);
      setSelectedStartTime(safeItemAt(buildStartTimes(hours), -1));
    }

    if (hours <= 1) {
      setSelectedStartTime((String) null);
    }

    setScheduleLabel(this.summaryView, (String) getItem(position),
        getSelectedStartTime());
    setSelectedPosition(position);

    DebugLog.debug(logTag, new StringBuilder().append("Sync: ")
        .append((String) S3Settings.CACHE_HOURS_MAP.get(Integer.valueOf(position)))
        .append(" Offset: ").append(getOffset()).toString());
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    return bindRow(position, convertView, parent);
  }
}
