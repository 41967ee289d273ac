/*
 * Shows the data usage history chart at overview scope, with the date picker held to a fixed
 * range.
 */
package com.fennerel.app.views.subscription_details.data_history

import android.view.View
import com.fennerel.commonUI.views.datePicker.DatePickerViewModel

class DataUsageHistoryOverviewFragment: DataUsageHistoryChartFragment() {
    override val chartScope = DataUsageHistoryChart.Scope.OVERVIEW

    override fun created(view: View) {
        super.created(view)
        // These picker settings run after super.created, so they sit on top of the base setup and
        // limit the view to twelve months back with no paging.
        binding.datePicker.setCalendarVariant(DatePickerViewModel.CalendarVariant.TWELVE_MONTHS_BACK)
        binding.datePicker.allowPaging(false)
    }
}
