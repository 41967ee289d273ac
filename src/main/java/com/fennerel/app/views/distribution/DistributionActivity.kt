/*
 * Shows a subscription's data limits or distribution shares in a list, lets the user submit
 * changes, and closes once the outcome is known. Initialization binds the layout, sets up the
 * toolbar and buttons, requests the subscription's limits and observes two view model streams.
 * When limits load, the list is filled; pressing OK sends the adapter's edited limits back through
 * the view model, whose status drives the progress bar, analytics, a posted result and a delayed
 * close. subscription.isLimitable switches the screen between limit and distribute mode, choosing
 * the strings and the event flags throughout.
 */
package com.fennerel.app.views.distribution

import android.app.Activity
import androidx.navigation.navArgs
import com.fennerel.analytics.events.DistributeDataEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.events.SubscriptionEvents
import com.fennerel.app.core.ResultLiveData
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.v2.databinding.ActivityLimitBinding
import com.fennerel.commonCore.Result
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.domain.Usage
import com.fennerel.domain.api.Limit
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.getLimitsChildrenPairs
import com.fennerel.domain.api.typeSimpleName
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DistributionActivity : BaseActivity() {
    private lateinit var binding: ActivityLimitBinding
    private val args: DistributionActivityArgs by navArgs()
    private val result: ResultLiveData by inject()
    /**
     * Read lazily from the navigation arguments, so the first access must come after the activity
     * has its intent.
     */
    private val subscription: Subscription by lazy { args.subscription }
    private val stringsRepository: StringsRepository by inject()
    private val usage: Usage by lazy { args.usage }
    private val viewModelDistribution: DistributionViewModel by viewModel()
    /**
     * Built once on first use and shared by the click handler, which reads its limits, and
     * initAdapters, which attaches and fills it.
     */
    private val subscriptionAdapter: DistributionSubscriptionAdapter by lazy {
        DistributionSubscriptionAdapter(
            tracker,
            args.navigatedFrom,
            usage,
            stringsRepository
        )
    }
    override val screen: String by lazy {
        "Mobile ".plus(args.subscription.typeSimpleName).plus(" - Distribute data")
    }

    override val screenv2: Screenv2 by lazy {
        Screenv2(
            ScreenNames.Subscriptions.sn_limit_data_NAME(args.subscription)
        )
    }

    companion object {
        /**
         * Paired with RESULT_OK in the Result posted to the shared ResultLiveData when
         * distribution succeeds.
         */
        const val REQUEST_CODE = 1002
    }

    override fun getLayout(): Int = com.fennerel.app.v2.R.layout.activity_limit

    override fun initializer() {
        // binding must be assigned before the calls below, since each of them touches binding
        // views.
        binding = ActivityLimitBinding.bind(boundView)
        setupToolbar()
        initListeners()
        initObservers()
        // init strings
        val infoKey = if (subscription.isLimitable) "limit_info" else "distribute_info"
        binding.description.text = stringsRepository.getString(infoKey)

    }

    private fun setupToolbar() {
        val titleKey = if (subscription.isLimitable) "limit_title" else "distribute_title"
        val title = stringsRepository.getString(titleKey)
        binding.appBar.setup(
            titleString = title,
            showBackButton = true,
            backButtonListener = {
                finish()
                DistributeDataEvents.limitOrDistributionCancelEvent(
                    subscription.isLimitable,
                    args.navigatedFrom
                ).sendTo(tracker)
            }
        )
    }

    private fun initListeners() {
        binding.cancel.setOnClickListener {
            finish()
            DistributeDataEvents.limitOrDistributionCancelEvent(
                subscription.isLimitable,
                args.navigatedFrom
            ).sendTo(tracker)
        }
        binding.ok.setOnClickListener {
            // start distribution
            DistributeDataEvents.limitOrDistributeInit(
                subscription.isLimitable,
                args.navigatedFrom
            ).sendTo(tracker)
            // An empty list skips the view model call, logs a no-change event and closes at once;
            // otherwise the screen stays open until distributionLiveData reports.
            val limits = subscriptionAdapter.limits
            if (limits.isNotEmpty()) {
                viewModelDistribution.changeDistributionLimits(subscription.id, limits)
            } else {
                DistributeDataEvents.limitOrDistributionNoChangeEvent(
                    subscription.isLimitable,
                    args.navigatedFrom
                ).sendTo(tracker)
                finish()
            }
        }
    }

    /**
     * Runs on each successful limits emission, reattaching the same adapter and replacing its
     * items with pairs built from the subscription and the loaded limits.
     */
    private fun initAdapters(limits: List<Limit>) {
        binding.connectionList.adapter = subscriptionAdapter
        subscriptionAdapter.updateItems(subscription.getLimitsChildrenPairs(limits))
    }

    private fun initObservers() {
        // Starts the load before the observers below are registered; its outcome arrives through
        // the limits stream.
        viewModelDistribution.getLimits(subscription.id)

        viewModelDistribution.distributionLiveData.observe(this) {
            when (it.status) {
                DataStatus.SUCCESS -> {
                    DistributeDataEvents.limitOrDistributionCompletedEvent(
                        subscription.isLimitable,
                        args.navigatedFrom
                    ).sendTo(tracker)
                    if (subscription.isLimitable) {
                        SubscriptionEvents.limitData().send()
                    } else {
                        SubscriptionEvents.distributeData().send()
                    }
                    // The result is posted only when the success carries data, but the screen
                    // closes either way.
                    it.data?.let { result.postValue(Result(REQUEST_CODE, Activity.RESULT_OK)) }
                    finishWithDelay()
                }
                DataStatus.ERROR -> {
                    DistributeDataEvents.limitOrDistributionErrorEvent(
                        subscription.isLimitable,
                        args.navigatedFrom,it.error?.message).sendTo(tracker)
                    // The screen stays open after an error, and the OK listener remains set, so
                    // the user can submit again.
                    binding.generalProgress.hide()
                    it.error?.let { error -> handleException(error) }
                }
                DataStatus.LOADING -> binding.generalProgress.show()
                else -> {
                }
            }
        }

        viewModelDistribution.limits.observe(this) {
            when (it.status) {
                DataStatus.SUCCESS -> {
                    it.data?.let { limits -> initAdapters(limits) }
                }
                // If the limits cannot load, the list is never filled and the screen closes after
                // the same 2000 ms delay.
                DataStatus.ERROR -> finishWithDelay()
                else -> {
                }
            }
        }
    }

    private fun finishWithDelay() {
        // Runs on the main dispatcher, so finish is called on the main thread 2000 ms after a
        // success or a failed limits load.
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The cancel event is sent after the default back handling, matching the toolbar back
        // button and the cancel button.
        DistributeDataEvents.limitOrDistributionCancelEvent(
            subscription.isLimitable,
            args.navigatedFrom
        ).sendTo(tracker)
    }
}
