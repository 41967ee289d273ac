/*
 * Specializes DataUsageHistoryChartFragment by fixing its chart scope to
 * DataUsageHistoryChart.Scope.WEEK.
 */
package com.fennerel.app.views.subscription_details.data_history

class DataUsageHistoryWeeklyFragment : DataUsageHistoryChartFragment() {
    override val chartScope: DataUsageHistoryChart.Scope = DataUsageHistoryChart.Scope.WEEK
}
