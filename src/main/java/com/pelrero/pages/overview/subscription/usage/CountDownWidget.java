/*
 * Shows a remaining duration as zero-padded day, hour, minute and second fields in a row view. The
 * constructor looks up the six text views once, and display is then called with each new remaining
 * time in milliseconds, split through CountDown.
 */
package com.pelrero.pages.overview.subscription.usage;

import android.view.View;
import android.widget.TextView;

import com.fennerel.selfservice.R;

class CountDownWidget {
  private TextView days;
  private TextView daysLabel;
  private TextView daysSeparator;
  private TextView hours;
  private TextView minutes;
  private TextView seconds;

  public CountDownWidget(View itemView) {
    days = (TextView) itemView.findViewById(R.id.prio_topups_counter_day);
    daysLabel = (TextView) itemView.findViewById(R.id.prio_topups_counter_day_label);
    daysSeparator = (TextView) itemView.findViewById(R.id.prio_topups_counter_day_separator);
    hours = (TextView) itemView.findViewById(R.id.prio_topups_counter_hour);
    minutes = (TextView) itemView.findViewById(R.id.prio_topups_counter_minutes);
    seconds = (TextView) itemView.findViewById(R.id.prio_topups_counter_seconds);
  }

  public void display(long remainingTime) {
    CountDown countDown = new CountDown(remainingTime);

    // With no whole days left, the day number, its label and its separator are all hidden.
    if(countDown.getDays() == 0){
      days.setVisibility(View.GONE);
      daysLabel.setVisibility(View.GONE);
      daysSeparator.setVisibility(View.GONE);
    } else {
      days.setText(displayFormat(countDown.getDays()));
    }

    hours.setText(displayFormat(countDown.getHours()));
    minutes.setText(displayFormat(countDown.getMinutes()));
    seconds.setText(displayFormat(countDown.getSeconds()));
  }

  /**
   * %02d pads to two digits, so 7 becomes "07", while 123 stays "123".
   */
  private String displayFormat(long value){
    return String.format("%02d", value);
  }
}
