/*
 * Shows the data usage history chart at monthly scope.
 */
package com.fennerel.app.views.subscription_details.data_history

class DataUsageHistoryMonthlyFragment: DataUsageHistoryChartFragment() {
    override val chartScope = DataUsageHistoryChart.Scope.MONTH
}
