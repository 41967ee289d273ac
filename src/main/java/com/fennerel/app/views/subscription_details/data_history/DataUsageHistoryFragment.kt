/*
 * Shows a subscription's data usage history as a tab layout linked to a ViewPager2 whose adapter
 * receives the subscription from the navigation arguments. created binds the view, sets the
 * adapter, and then attaches the tab titles. It reports the first tab to analytics directly and
 * only afterwards registers the listener that reports later tab selections. Each report goes to
 * two analytics paths: a named view event and a screen event.
 */
package com.fennerel.app.views.subscription_details.data_history

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fennerel.analytics.models.fennerelView
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.sendAnalytics2Screen
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.DataUsageHistoryFragmentBinding
import com.fennerel.app.views.subscription_details.data_history.adapter.DataHistoryViewPagerAdapter
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.api.Subscription
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject

class DataUsageHistoryFragment : BaseFragment() {

    private val args by navArgs<DataUsageHistoryFragmentArgs>()
    private val subscription: Subscription by lazy { args.subscription }

    private var _binding: DataUsageHistoryFragmentBinding? = null
    /**
     * Valid only between created and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val stringsRepository by inject<StringsRepository>()

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        // Reselecting or unselecting a tab sends nothing, so tapping the current tab again is not
        // reported.
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.run {
                // These are fixed English labels for analytics, kept apart from the localized tab
                // titles.
                val label = when (position) {
                    0 -> "Week"
                    1 -> "Month"
                    2 -> "Overview"
                    else -> "Unknown data usage history tab"
                }

                sendDataUsageHistoryEvent(position, label)
            }
        }
    }

    override fun getLayout() = R.layout.data_usage_history_fragment

    override fun created(view: View) {
        _binding = DataUsageHistoryFragmentBinding.bind(boundView)

        // The adapter is set before setupTabLayout because TabLayoutMediator.attach fails on a
        // ViewPager2 that has no adapter.
        setupViewPager(subscription)

        setupTabLayout()

        binding.appBar.setup(
            titleString = stringsRepository.getString(R.string.data_history_title),
            backButtonListener = {
                findNavController().popBackStack()
            },
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

    private fun setupViewPager(subscription: Subscription) {
        binding.viewPager.adapter = DataHistoryViewPagerAdapter(this, subscription)
    }

    private fun setupTabLayout() {
        // Positions 0 to 2 are treated as week, month and overview here, in the listener labels,
        // and in sendDataUsageHistoryEvent.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> stringsRepository.getString(R.string.data_history_title_week)
                1 -> stringsRepository.getString(R.string.data_history_title_month)
                2 -> stringsRepository.getString(R.string.data_history_title_overview)
                else -> ""
            }
        }.attach()

        // The listener is added only after this call, so the initial Week tab is reported here.
        sendDataUsageHistoryEvent(0, "Week")

        binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener)
    }

    private fun sendDataUsageHistoryEvent(position: Int, label: String) {
        // Example: a subscription type whose analyticsName is "Mobile" gives "Mobile - Data
        // history Week".
        val dataHistoryTabEventLabel = "${subscription.type.addCategoryPostfix()} $label"
        tracker.send(fennerelView {
            name = dataHistoryTabEventLabel
        })

        sendAnalytics2Screen(
            Screenv2(
                when (position) {
                    // An index outside 0 to 2 maps to the unknown-tab screen name rather than
                    // failing.
                    0 -> ScreenNames.Subscriptions.sn_data_history_week_NAME(subscription)
                    1 -> ScreenNames.Subscriptions.sn_data_history_month_NAME(subscription)
                    2 -> ScreenNames.Subscriptions.sn_data_history_overview_NAME(subscription)
                    else -> ScreenNames.Subscriptions.sn_data_history_unknown_NAME(subscription)
                }
            )
        )
    }

    private fun SubscriptionType.addCategoryPostfix(): String =
        "${this.analyticsName} - Data history"

}
