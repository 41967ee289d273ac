/*
 * A fragment that shows one settings category of a subscription as a list and lets the user save
 * or drop changes. Navigation arguments supply the subscription and category, which are passed to
 * the view model and also used to label the screen for analytics. Each list emission from the view
 * model replaces the adapter items and shows or hides the save button. The save button hands off
 * to the view model, whose navigation flow drives activity-level navigation. The binding exists
 * only between created and onDestroyView, so every setup step must run after it is bound.
 */
package com.fennerel.app.views.subscription_details.settings

import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.fennerel.analytics.events.settings.SettingsEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.adapter.SimpleItemDifferCallback
import com.fennerel.app.core.adapter.newDelegateAdapter
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.DetailsSettingsFragmentBinding
import com.fennerel.app.views.GroupItemDecorator
import com.fennerel.app.views.subscription_details.adapter.alertBannerAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.borderlessAlertViewAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.dynamicVerticalSpaceAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.settingSwitchAdapterDelegate
import com.fennerel.commonUI.extensions.fadeOutAndHide
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.commonUI.extensions.showAndFadeIn
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.subscriptions.settings.SettingCategory
import com.fennerel.domain.details_page.SettingSwitchItem
import com.fennerel.repository.StringsRepository

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SettingsFragment : BaseFragment(R.layout.details_settings_fragment) {

    /**
     * The view model is built through Koin with the subscription and category read from the
     * navigation arguments on first access.
     */
    private val viewModel: SettingsViewModel by viewModel {
        parametersOf(subscription, category)
    }
    private val args: SettingsFragmentArgs by navArgs()
    /**
     * Lazy, so the arguments are read only once they are first needed rather than at construction.
     */
    private val subscription: Subscription by lazy { args.subscription }
    private val category: SettingCategory by lazy { args.category }

    private var _binding: DetailsSettingsFragmentBinding? = null
    /**
     * Throws if used before created binds the view or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    private val stringsRepository by inject<StringsRepository>()

    override val screen: String by lazy { SettingsEvents.screenEvents(subscription, category) }

    override val screenv2: Screenv2? by lazy {
        Screenv2(
            screenName = ScreenNames.Subscriptions.sn_settings_view_NAME(subscription, category)
        )
    }

    override fun created(view: View) {
        // Binding comes first because every setup call below reads the binding.
        _binding = DetailsSettingsFragmentBinding.bind(boundView)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false

        fullscreen(true)

        setupToolbarAndBackNav()
        setupDecorator()
        setupObservers()
        setupViews()
    }

    /**
     * Built once per fragment instance and reattached to each new view, so the same adapter and
     * its items survive view recreation.
     */
    private val adapter: AsyncListDifferDelegationAdapter<Any> by lazy {
        newDelegateAdapter(
            delegates = *arrayOf(
                settingSwitchAdapterDelegate(stringsRepository = stringsRepository),
                dynamicVerticalSpaceAdapterDelegate(),
                borderlessAlertViewAdapterDelegate(),
                alertBannerAdapterDelegate()
            ),
            differ = SettingSwitchItemDiffer()
        )
    }

    private fun setupObservers() {
        viewModel.dataItems.observe(viewLifecycleOwner) {
            adapter.items = it
            // The save button is re-evaluated on every list emission, so it appears only while the
            // view model reports changed settings.
            if (viewModel.hasChangedSettings()) {
                binding.saveButton.showAndFadeIn()
            } else {
                binding.saveButton.fadeOutAndHide()
            }
        }

        // Converting to LiveData ties collection to the view lifecycle, so navigation events are
        // only handled while the view exists.
        viewModel.navigation.asLiveData().observe(viewLifecycleOwner) {
            navigateActivityLevel(it)
        }
    }

    private fun setupDecorator() {
        binding.recyclerView.addItemDecoration(GroupItemDecorator(requireContext()))
    }

    private fun setupViews() {
        binding.saveButton.setDebouncingOnClickListener {
            viewModel.saveChanges()
        }
    }

    private fun setupToolbarAndBackNav() {
        binding.appBar.setup(
            backButtonListener = { doOnBackPressed() },
            titleString = category.name
        )

        // Registered with the view lifecycle owner so the callback goes away with the view;
        // toolbar back and system back share one path.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    doOnBackPressed()
                }
            })
    }

    private fun doOnBackPressed() {
        findNavController().popBackStack()
        // Any back exit, even with nothing changed, reports the category as cancelled.
        SettingsEvents.settingsCancelledEvent(
            subscription = subscription,
            settingCategory = category
        ).sendTo(tracker = tracker)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Setting switches are matched by id and compared only on active and expanded state; every
     * other item type matches by equality.
     */
    class SettingSwitchItemDiffer : SimpleItemDifferCallback() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is SettingSwitchItem && newItem is SettingSwitchItem) {
                oldItem.id == newItem.id
            } else {
                oldItem == newItem
            }
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is SettingSwitchItem && newItem is SettingSwitchItem) {
                oldItem.active == newItem.active && oldItem.expanded == newItem.expanded
            } else {
                // Non-switch items reaching this point already passed the equality check in
                // areItemsTheSame, so their contents count as unchanged.
                true
            }
        }

        // Payload flags whether the active and expanded states stayed the same
        override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
            // For example, toggling only the switch yields Pair(false, true): active changed,
            // expanded unchanged.
            return if (oldItem is SettingSwitchItem && newItem is SettingSwitchItem) {
                val active = oldItem.active == newItem.active
                val expanded = oldItem.expanded == newItem.expanded
                Pair(active, expanded)
            } else {
                null
            }
        }
    }
}
