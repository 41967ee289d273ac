/*
 * A list row for a prioritized top-up that shows its data balance and a live countdown to the
 * top-up's end date. On each render, onPostRenderView fills the balance through DataBalanceWidget.
 * It then starts a one-second CountDownTimer that feeds CountDownWidget, and keeps the timer in a
 * view tag so the next render of the same view can cancel it.
 */
package com.pelrero.pages.overview.subscription.usage;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.domain.DataBalance;
import com.pelrero.domain.Topup;
import com.pelrero.domain.time.TimeInstant;
import com.pelrero.list.adapters.ListItem;

public class PrioTopupListItem extends ListItem<PrioTopupListItem> {
  private Topup prioritizedTopup;

  public PrioTopupListItem(@NonNull Context context, @NonNull Topup prioritizedTopup) {
    super(context);

    this.prioritizedTopup = prioritizedTopup;
  }

  @Override
  public void onPostRenderView(@NonNull View itemView) {
    super.onPostRenderView(itemView);

    DataBalance dataBalance = prioritizedTopup.getDataBalance();
    DataBalanceWidget dataBalanceWidget = new DataBalanceWidget(itemView);

    if(dataBalance.isUnlimited()){
      dataBalanceWidget.showUnLimited();
    } else {
      dataBalanceWidget.showLimited(dataBalance);
    }

    final CountDownWidget countDownWidget = new CountDownWidget(itemView);

    TimeInstant endTime = prioritizedTopup.getEndDate();

    // The row's view keeps its timer, so a new render of the view stops the one started before.
    Object previousTimer = itemView.getTag(R.id.prio_topups_counter_seconds);
    if (previousTimer instanceof CountDownTimer) ((CountDownTimer) previousTimer).cancel();

    // The timer runs for the milliseconds left until the end date and ticks every 1000 ms.
    // onFinish does nothing, so the last tick's values stay on screen.
    itemView.setTag(R.id.prio_topups_counter_seconds, new CountDownTimer(endTime.milliSecondsFromNow(), 1000) {
      public void onTick(long remainingTime) {
        countDownWidget.display(remainingTime);
      }

      public void onFinish() {
      }
    }.start());
  }

  @Override
  protected int getListItemLayout() {
    return R.layout.prio_topups_counter_list_item;
  }
}
