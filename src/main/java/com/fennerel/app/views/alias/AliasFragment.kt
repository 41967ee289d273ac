/*
 * Shows an alias-editing screen for the subscription passed in the navigation arguments, rendering
 * the rows that AliasViewModel produces through a delegate adapter. created binds the view, asks
 * the view model for rows, then observes its LiveData streams. The views stream fills the list.
 * dataChange drives the loader, analytics and leaving the screen, navigateLinkURL pops the screen
 * and may open a link, and confetti plays an animation. On success an OK Result tagged with
 * REQUEST_CODE is posted to an injected ResultLiveData, so the caller learns the outcome from
 * there rather than from a return value.
 */
package com.fennerel.app.views.alias

import android.app.Activity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.fennerel.analytics.commons.getAnalyticsName
import com.fennerel.analytics.events.AliasEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.events.SubscriptionEvents
import com.fennerel.app.core.ResultLiveData
import com.fennerel.app.core.adapter.newDelegateAdapter
import com.fennerel.app.core.error.log
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.hideKeyboard
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.AliasFragmentBinding
import com.fennerel.app.views.subscription_details.adapter.alertBannerAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.dynamicVerticalSpaceAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.commonCore.Result
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.resolveColor
import com.fennerel.domain.api.Subscription
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AliasFragment : BaseFragment(R.layout.alias_fragment) {

    private lateinit var binding: AliasFragmentBinding
    /**
     * Lazy because it reads subscription, which comes from the fragment arguments and is only
     * available once they are set.
     */
    override val screenv2: Screenv2 by lazy {
        Screenv2(ScreenNames.Subscriptions.sn_alias_NAME(subscription))
    }
    companion object {
        /**
         * Tags the Result posted on success, so an observer of the shared ResultLiveData can tell
         * this screen's outcome apart from others.
         */
        const val REQUEST_CODE = 1008
    }

    private val args: AliasFragmentArgs by navArgs()

    private val result: ResultLiveData by inject()

    /**
     * Lazy so the arguments are read only when first needed, after the fragment has them.
     */
    private val subscription: Subscription by lazy {
        args.subscription
    }

    private val aliasViewModel: AliasViewModel by viewModel()

    /**
     * Each delegate renders one kind of row; the order and mix of rows come entirely from the list
     * the view model emits on views.
     */
    private val adapter: AsyncListDifferDelegationAdapter<Any> by lazy {
        newDelegateAdapter(
            groupHeaderAdapterDelegate(),
            textInputAdapterDelegate(),
            alertBannerAdapterDelegate(),
            fennerelButtonFilledPurpleAdapterDelegate(),
            fennerelButtonNotFilledAdapterDelegate(),
            dynamicVerticalSpaceAdapterDelegate()
        )
    }

    override val screen: String
        get() = "${subscription.type.analyticsName} - Alias"

    override fun created(view: View) {
        super.created(view)
        fullscreen(true)

        // binding must be assigned before setupObservers, because the confetti observer uses
        // binding.viewConfetti.
        binding = AliasFragmentBinding.bind(boundView)
        binding.aliasRows.adapter = adapter
        // Requesting rows before observing is fine, since LiveData hands the latest value to an
        // observer when it becomes active.
        aliasViewModel.getViews(subscription)

        setupObservers()
        setupToolbar()

        AliasEvents.aliasInitiated(subscription.getAnalyticsName()).sendTo(tracker)
    }

    private fun setupToolbar() {
        binding.appBar.setBackButtonListener {
            findNavController().popBackStack()
        }
        // Tied to viewLifecycleOwner so the callback is removed when the view is destroyed; system
        // back then pops exactly like the toolbar button.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            }
        )
    }

    private fun setupObservers() {
        aliasViewModel.dataChange.observe(viewLifecycleOwner, {
            // Runs for every status, including LOADING, so the keyboard closes as soon as a submit
            // starts.
            hideKeyboard()
            when (it.status) {
                DataStatus.SUCCESS -> {
                    hideBasicLoader()
                    AliasEvents.aliasCompleted(subscription.getAnalyticsName()).sendTo(tracker)
                    SubscriptionEvents.changeAlias().send()
                    // Only deliver the result and leave while the top fragment still has a view
                    val fragment = requireActivity().supportFragmentManager.fragments.first()
                    if (fragment.view != null) {
                        result.postValue(Result(REQUEST_CODE, Activity.RESULT_OK))
                        findNavController().popBackStack()
                    }
                }
                DataStatus.ERROR -> {
                    // On failure the rows are requested again from the same subscription, so the
                    // list is rebuilt and the loader hidden; the error message may be null and is
                    // sent as is.
                    aliasViewModel.getViews(subscription)
                    hideBasicLoader()
                    AliasEvents.aliasErrorEvent(subscription.getAnalyticsName(), it.error?.message).sendTo(tracker)
                    it.error?.log()
                }
                DataStatus.LOADING -> showBasicLoader()
                else -> {
                }
            }
        })

        aliasViewModel.views.observe(viewLifecycleOwner, {
            adapter.setItems(it)
        })

        // The screen is popped for every emission; a null value just closes it without opening
        // anything.
        aliasViewModel.navigateLinkURL.observe(viewLifecycleOwner, {
            findNavController().popBackStack()
            if (it != null)
                openLinkInBrowserAndRelogin(it)
        })

        aliasViewModel.confetti.observe(
            viewLifecycleOwner,
            { context ->
                binding.viewConfetti.show()
                // The double bang throws if the drawable cannot be resolved.
                val drawable = R.drawable.heart_alias.toDrawable(requireContext())!!
                val weddingColorPurple = requireContext().resolveColor(com.fennerel.commonUI.R.attr.confettiPurple)
                val weddingColorOrange = requireContext().resolveColor(com.fennerel.commonUI.R.attr.confettiOrange)
                val weddingColorRed = requireContext().resolveColor(com.fennerel.commonUI.R.attr.confettiRed)
                binding.viewConfetti.startAnimation(
                    1f,
                    5f,
                    2000L,
                    arrayListOf(drawable),
                    arrayListOf(weddingColorPurple, weddingColorOrange, weddingColorRed),
                    arrayListOf(30)
                )
                AliasEvents.aliasConfetti(subscription.getAnalyticsName(), context).sendTo(tracker)
            }
        )
    }
}
