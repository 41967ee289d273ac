/*
 * Fills the data part of a prioritized top-up row from a DataBalance. After the constructor finds
 * the views, the caller uses one of showLimited or showUnLimited per render. showLimited writes
 * the limit, the remaining amount and a progress percentage, and showUnLimited hides those views
 * and centres the progress label.
 */
package com.pelrero.pages.overview.subscription.usage;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennerel.selfservice.R;
import com.pelrero.domain.DataBalance;

public class DataBalanceWidget {
  private TextView headline;
  private TextView remainingData;
  private TextView remainingDataLabel;
  private ProgressBar progressBar;
  private TextView progressBarLabel;

  public DataBalanceWidget(View itemView) {
    headline = (TextView) itemView.findViewById(R.id.usage_data_remaining_headline);
    remainingData = (TextView) itemView.findViewById(R.id.usage_data_remaining);
    remainingDataLabel = (TextView) itemView.findViewById(R.id.usage_data_remaining_label);
    progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
    progressBarLabel = (TextView)itemView.findViewById(R.id.progressBar_label);
  }

  public void showLimited(DataBalance balance) {
    // The headline is the limit's string form with a fixed suffix appended.
    headline.setText(balance.getLimit() + " Extrasurf");
    remainingData.setText(balance.getRemaining().toString());
    progressBar.setProgress(balance.remainingPercent());
  }

  public void showUnLimited(){
    headline.setText("Obegränsad Extrasurf");
    remainingData.setVisibility(View.GONE);
    remainingDataLabel.setVisibility(View.GONE);
    progressBar.setVisibility(View.GONE);
    // The label gets wrap-content size and centre gravity, so it sits alone in the middle once the
    // number, its label and the bar are gone.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
    progressBarLabel.setLayoutParams(params);
  }
}
