/*
 * Feeds a ViewPager2 three chart pages for one subscription, each a DataUsageHistoryChartFragment
 * with its own scope. FragmentStateAdapter sizes the pager from getItemCount and calls
 * createFragment for each position.
 */
package com.fennerel.app.views.subscription_details.data_history.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fennerel.app.views.subscription_details.data_history.DataUsageHistoryChart
import com.fennerel.app.views.subscription_details.data_history.DataUsageHistoryChartFragment
import com.fennerel.domain.api.Subscription

class DataHistoryViewPagerAdapter(parent: Fragment, private val subscription: Subscription) : FragmentStateAdapter(parent) {
    override fun createFragment(position: Int) =
        when(position) {
            // Position 0 gives WEEK and 1 gives MONTH; every other position, which in practice is
            // only 2, gives OVERVIEW.
            0 -> DataUsageHistoryChartFragment.newInstance(subscription, DataUsageHistoryChart.Scope.WEEK)
            1 -> DataUsageHistoryChartFragment.newInstance(subscription, DataUsageHistoryChart.Scope.MONTH)
            else -> DataUsageHistoryChartFragment.newInstance(subscription, DataUsageHistoryChart.Scope.OVERVIEW)
        }

    override fun getItemCount() = 3
}
