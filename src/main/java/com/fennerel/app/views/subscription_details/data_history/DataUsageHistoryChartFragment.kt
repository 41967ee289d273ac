/*
 * Shows one subscription's data usage for a single period scope as a bar chart, with a date picker
 * above it and an info line below. Subclasses supply `chartScope`. `newInstance` picks the
 * subclass and stores the subscription in the arguments, where the view model factory and the
 * analytics calls read it back. Each date range the picker emits starts a fetch in the view model.
 * The resulting usage history feeds the chart, the picker's total-usage summary and the info
 * line's visibility. View, paging and bar-interaction analytics are skipped when the arguments
 * hold no subscription.
 */
package com.fennerel.app.views.subscription_details.data_history

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelView
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.DataUsageHistoryChartFragmentBinding
import com.fennerel.commonUI.R as commonR
import com.fennerel.commonUI.views.datePicker.DatePickerViewModel
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.UsageDataPoint
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.extensions.toGB
import com.fennerel.domain.gigaByteformat
import com.fennerel.domain.megaByteformat
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

abstract class DataUsageHistoryChartFragment : BaseFragment() {

    private val stringsRepository: StringsRepository by inject()
    /**
     * The view model is created lazily on first access, with the subscription from the arguments
     * as its parameter.
     */
    private val subscriptionViewModel: DataUsageHistoryViewModel by viewModel<DataUsageHistoryViewModel> {
        parametersOf(
            subscription
        )
    }

    /**
     * The scope drives the picker's calendar variant, the info text, which fetch runs and the
     * analytics label.
     */
    abstract val chartScope: DataUsageHistoryChart.Scope

    private var _binding: DataUsageHistoryChartFragmentBinding? = null
    /**
     * Only valid between `created` and `onDestroyView`; reading it outside that window throws a
     * NullPointerException.
     */
    protected val binding get() = _binding!!

    override fun getLayout(): Int = R.layout.data_usage_history_chart_fragment

    override fun created(view: View) {
        // This must run first, because every setup call after it reads `binding`.
        _binding = DataUsageHistoryChartFragmentBinding.bind(boundView)

        binding.barChart.rangeScope = chartScope
        setInfoMessage()
        sendViewEvent()
        setupDatePicker()
        setupObservers()
    }

    private fun setupDatePicker() {
        binding.datePicker.setCalendarVariant(
            when (chartScope) {
                DataUsageHistoryChart.Scope.WEEK -> DatePickerViewModel.CalendarVariant.WEEK
                DataUsageHistoryChart.Scope.MONTH -> DatePickerViewModel.CalendarVariant.MONTH
                DataUsageHistoryChart.Scope.OVERVIEW -> DatePickerViewModel.CalendarVariant.TWELVE_MONTHS_BACK
            }
        )
    }

    private fun setupObservers() {

        // A SUCCESS with null data returns early, so the chart's loading state and the summary
        // stay as the previous state left them.
        subscriptionViewModel.subscriptionUsageHistory.observe(viewLifecycleOwner) {
            when (it.status) {
                DataStatus.SUCCESS -> {
                    val subscriptions = it.data ?: return@observe

                    binding.barChart.isLoading(false)
                    updateDatePickerDetails(subscriptions)
                    updateChartData(subscriptions)
                    binding.info.isVisible = true
                }
                DataStatus.ERROR -> {
                    binding.barChart.isLoading(false)
                    // Empty lists clear the picker summary and the chart, so no stale data from an
                    // earlier range stays visible.
                    updateDatePickerDetails(listOf())
                    updateChartData(listOf())
                    binding.info.isVisible = false
                }
                DataStatus.LOADING -> {
                    binding.barChart.isLoading(true)
                    // Clearing the summary during a load keeps the previous range's total from
                    // showing beside the new range.
                    binding.datePicker.set(null)
                    binding.info.isVisible = true
                }
            }
        }

        // The view model's minimum date limits how far back the picker can page.
        subscriptionViewModel.minimumDate.observe(viewLifecycleOwner) {
            binding.datePicker.setMinimumDate(it)
        }

        binding.datePicker.dateRange().observe(viewLifecycleOwner) {

            // The overview scope asks for monthly totals; the week and month scopes use the
            // regular history call. Either result arrives through `subscriptionUsageHistory`.
            if (chartScope == DataUsageHistoryChart.Scope.OVERVIEW) {
                subscriptionViewModel.getMonthlyUsageHistory(it)
            } else {
                subscriptionViewModel.getUsageHistory(it)
            }
        }

        binding.datePicker.pagingAnalyticsState().observe(viewLifecycleOwner) {
            sendViewPagerEvent(it)
        }

        binding.barChart.onBarInteraction.observe(viewLifecycleOwner) {

            // 0 is a tap on a bar, 2 a swipe across bars; other values are not tracked
            val action = when (it) {
                0 -> EventAction.CLICK
                2 -> EventAction.SWIPE
                else -> null
            } ?: return@observe
            sendBarSelectedEvent(action)
        }
    }

    private fun sendBarSelectedEvent(action: EventAction) {
        // No analytics event is sent when the arguments hold no subscription.
        val subscriptionType = subscription?.type ?: return
        val label = when (chartScope) {
            DataUsageHistoryChart.Scope.WEEK -> "Weekly data consumption"
            DataUsageHistoryChart.Scope.MONTH -> "Monthly data consumption"
            DataUsageHistoryChart.Scope.OVERVIEW -> "Overview data consumption"
        }
        tracker.send(fennerelEvent {
            category = addCategoryPostfix(subscriptionType)
            this.action = action
            this.label = label
        })
    }

    private fun sendViewEvent() {
        val subscriptionType = subscription?.type ?: return
        val title = addCategoryPostfix(subscriptionType)
        tracker.send(fennerelView {
            name = title
        })
    }

    private fun sendViewPagerEvent(state: DatePickerViewModel.ChevronPressState?) {
        // A null paging state, such as one emitted before any chevron press, sends nothing.
        val state = state ?: return
        val subscriptionType = subscription?.type ?: return
        val label = when (state) {
            DatePickerViewModel.ChevronPressState.PRESS_BACK_TO_PREVIOUS -> "Previous period"
            DatePickerViewModel.ChevronPressState.PRESS_BACK_TO_LAST -> "Last available period"
            DatePickerViewModel.ChevronPressState.PRESS_FORWARD_TO_NEXT -> "Next period"
            DatePickerViewModel.ChevronPressState.PRESS_FORWARD_TO_CURRENT -> "Current period"
        }
        tracker.send(fennerelEvent {
            category = addCategoryPostfix(subscriptionType)
            this.label = label
            this.action = EventAction.CLICK
        })
    }

    private fun setInfoMessage() {
        binding.info.text = when (chartScope) {
            DataUsageHistoryChart.Scope.WEEK, DataUsageHistoryChart.Scope.MONTH -> stringsRepository.getString(
                R.string.data_history_instruction_day
            )
            DataUsageHistoryChart.Scope.OVERVIEW -> stringsRepository.getString(R.string.data_history_instruction_month)
        }
    }

    /**
     * Builds the text "<amount> <unit> <suffix>" from the sum of `unitsUsed` over all points. For
     * example, points of 400, 500 and 300 units sum to 1200, and the GB format is used only if
     * `toGB()` of 1200 reaches 1; otherwise the MB format is used.
     */
    private fun updateDatePickerDetails(usageHistory: List<UsageDataPoint>) {

        // With no points, the summary is cleared rather than showing a zero total.
        if (usageHistory.isEmpty()) {
            binding.datePicker.set(null)
            return
        }

        var totalUsage: Long = 0L
        usageHistory.forEach {
            totalUsage += it.unitsUsed
        }

        val totalUsageString = if (totalUsage.toGB() >= 1f) {
            totalUsage.toBigDecimal().gigaByteformat() + " " + stringsRepository.getString(
                commonR.string.data_history_unit_gb
            )
        } else {
            totalUsage.toBigDecimal().megaByteformat() + " " + stringsRepository.getString(
                commonR.string.data_history_unit_mb
            )
        }
        binding.datePicker.set(totalUsageString + " " + stringsRepository.getString(R.string.data_history_summary_suffix))

    }


    private fun updateChartData(usageHistory: List<UsageDataPoint>) {

        // The unit comes from the largest single point, not from the total. So the bars can be in
        // MB while the summary above shows GB. An empty list leaves the previous `useGigabyte`
        // value in place.
        usageHistory.maxByOrNull { it.unitsUsed }?.unitsUsed?.let { largestNumber ->
            binding.barChart.useGigabyte = largestNumber.toGB() >= 1f
        }

        // `map` turns the points into the chart's own entries, and `update` redraws with them.
        val list = binding.barChart.map(usageHistory)
        binding.barChart.update(list)
    }

    private fun addCategoryPostfix(toType: SubscriptionType): String {
        // The result is used both as the event category and as the view name, for example the
        // type's `analyticsName` followed by " - Data history".
        return toType.analyticsName + " - Data history"
    }

    companion object {
        private const val subscriptionArgumentKey = "subscriptionArgumentKey"

        fun newInstance(
            subscription: Subscription,
            scope: DataUsageHistoryChart.Scope
        ): DataUsageHistoryChartFragment {
            // Each scope gets its own subclass; callers receive it typed as this base class.
            val fragment = when (scope) {
                DataUsageHistoryChart.Scope.WEEK -> DataUsageHistoryWeeklyFragment()
                DataUsageHistoryChart.Scope.MONTH -> DataUsageHistoryMonthlyFragment()
                DataUsageHistoryChart.Scope.OVERVIEW -> DataUsageHistoryOverviewFragment()
            }
            // The subscription is stored as a Parcelable under `subscriptionArgumentKey`, so it is
            // restored with the fragment's arguments.
            fragment.arguments = Bundle().apply {
                putParcelable(subscriptionArgumentKey, subscription)
            }
            return fragment
        }
    }

    val subscription: Subscription?
        get() {
            // The arguments are read on every access. The result is null when the arguments are
            // missing or lack the key.
            return arguments?.getParcelable(subscriptionArgumentKey)
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; any later `binding` access
        // throws until `created` runs again.
        _binding = null
    }
}
