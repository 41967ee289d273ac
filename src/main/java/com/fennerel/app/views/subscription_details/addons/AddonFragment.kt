/*
 * Shows one add-on of a subscription, taken from the navigation arguments, with its name, price,
 * description, a list of related links and buttons to order or cancel it. Once the view is bound,
 * created() fills the static views, wires the observers and asks AddonViewModel for the link
 * group. The observers then restyle the buttons and badge from each Addon the view model emits,
 * and fill the link list. Both buttons lead to the same update-add-on destination; the activate
 * flag tells that screen which way to go.
 */
package com.fennerel.app.views.subscription_details.addons

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.fennerel.analytics.events.addons.AddonEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.adapter.newDelegateAdapter
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.AddonFragmentBinding
import com.fennerel.app.views.GroupItemDecorator
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.app.views.subscription_details.mobile_postpaid.addons.SharedAddonsViewModel
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.extensions.toggleEnabled
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.commonUI.views.BadgeView
import com.fennerel.domain.api.subscriptions.addons.Addon
import com.fennerel.domain.details_page.AddonTransactionStatus
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddonFragment : BaseFragment(R.layout.addon_fragment) {

    /**
     * Lazy because it reads the navigation arguments, which are only resolved when the value is
     * first used.
     */
    override val screen: String by lazy {
        AddonEvents.screenAddon(subscription, addon)
    }
    override val screenv2 by lazy {
        Screenv2(screenName = ScreenNames.Subscriptions.sn_add_on_NAME(subscription, addon))
    }

    /**
     * Set in created() and cleared in onDestroyView(), so binding throws if read outside that
     * window.
     */
    private var _binding: AddonFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments there see the
     * same instance.
     */
    private val sharedAddonsViewModel: SharedAddonsViewModel by sharedViewModel()
    /**
     * The add-on id and the shared view model are handed to AddonViewModel's constructor through
     * Koin parameters.
     */
    private val viewModel: AddonViewModel by viewModel {
        parametersOf(addon.id, sharedAddonsViewModel)
    }

    private val stringsRepository: StringsRepository by inject()

    private val args by navArgs<AddonFragmentArgs>()
    private val subscription by lazy { args.subscription }
    private val addon by lazy { args.addon }

    private val adapter: AsyncListDifferDelegationAdapter<Any> by lazy {
        newDelegateAdapter(
            simpleListItemAdapterDelegate()
        )
    }

    override fun created(view: View) {
        _binding = AddonFragmentBinding.bind(boundView)

        setupToolbar()
        setupViews(addon)
        setupObservers()
        // Without a linkGroupKey no load is started, so the link list keeps no items.
        addon.linkGroupKey?.let { viewModel.getLinkGroup(it) }
    }

    override fun resumed() {
        fullscreen(false)
    }

    private fun setupViews(addon: Addon) {
        binding.cardTitle.text = addon.name

        if (addon.price != null) {
            // The rounded value and unit are joined with no space; for example 5 with unit "kr"
            // shows "5kr", and a null unit shows just "5".
            binding.price.text = "${addon.price!!.valueRounded}${addon.price!!.unit ?: ""}"
            binding.price.show()
            binding.priceIcon.show()
        } else {
            binding.price.hide()
            binding.priceIcon.hide()
        }


        binding.about.text = addon.longDescription
        // Decorator and adapter are attached once here, and later item updates go through the
        // views observer.
        binding.linkGroups.addItemDecoration(GroupItemDecorator(requireContext()))
        binding.linkGroups.adapter = adapter

        binding.activateButton.setDebouncingOnClickListener { onClickActivateAddon() }
        binding.deactivateButton.setDebouncingOnClickListener { onClickDeactivateAddon() }
    }


    private fun setupObservers() {
        viewModel.addonData.observe(viewLifecycleOwner) { updateStateViews(it) }
        viewModel.linkGroup.observe(viewLifecycleOwner) {
            viewModel.createViewsForLinks(it.data)
            // The progress bar follows only the isLoading flag; the list items reach the adapter
            // through the views observer.
            if (it.isLoading)
                binding.progressBar.visibility = View.VISIBLE
            else
                binding.progressBar.visibility = View.GONE
        }
        viewModel.views.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }
        viewModel.navigateLinkURL.observe(viewLifecycleOwner) { link -> openLinkInBrowserAndRelogin(link) }
    }

    /**
     * Three steps run in order, each able to override the one before: allowed operation, then
     * active state, then pending transaction.
     */
    private fun updateStateViews(addon: Addon) {
        val status = addon.transaction?.status

        // CANCEL swaps the buttons, but the active branch below can change their visibility again.
        when (addon.allowedOperation) {
            Addon.AllowedOperation.ORDER  -> binding.activateButton.toggleEnabled(true)
            Addon.AllowedOperation.NONE,
            -> binding.activateButton.toggleEnabled(false)
            Addon.AllowedOperation.CANCEL -> {
                binding.activateButton.hide()
                binding.deactivateButton.show()
            }
            else                          -> Unit
        }

        // For an active add-on the visible button depends on price type: ONE_TIME keeps activate,
        // MONTHLY keeps deactivate.
        if (addon.active) {
            binding.activateButton.toggleVisibility(addon.priceType == Addon.PriceType.ONE_TIME)
            binding.deactivateButton.toggleVisibility(addon.priceType == Addon.PriceType.MONTHLY)

            binding.statusBadge.show()
            binding.statusBadge.setText(R.string.addons_settings_addon_active)
            binding.statusBadge.setState(BadgeView.State.ACTIVE)

            // An active ONE_TIME add-on that allows ORDER is enabled for activation, shows the
            // info text and relabels the button as order again.
            if (addon.priceType == Addon.PriceType.ONE_TIME &&
                    addon.allowedOperation == Addon.AllowedOperation.ORDER) {
                binding.info.visibility = View.VISIBLE
                binding.activateButton.setCmsText(R.string.addons_settings_addon_order_again)
            }
        } else if (!addon.active) {
            binding.activateButton.show()
            binding.deactivateButton.hide()
            binding.statusBadge.hide()
        }

        // A pending transaction has the last word: ACTIVATING disables activate and hides the info
        // text set above, and DEACTIVATING hides activate and disables deactivate.
        when (status) {
            AddonTransactionStatus.ACTIVATING ->
                run {
                    binding.activateButton.toggleEnabled(false)
                    binding.deactivateButton.hide()
                    binding.statusBadge.show()
                    binding.statusBadge.setState(BadgeView.State.INFORMATION, true)
                    binding.statusBadge.setText(R.string.addons_settings_processing_addon)
                    binding.info.visibility = View.GONE
                }
            AddonTransactionStatus.DEACTIVATING -> {
                binding.activateButton.hide()
                binding.deactivateButton.toggleEnabled(false)
                binding.statusBadge.show()
                binding.statusBadge.setState(BadgeView.State.INFORMATION, true)
                binding.statusBadge.setText(R.string.addons_settings_cancelling_addon)
            }
            else -> Unit
        }
    }

    private fun onClickActivateAddon() {
        val directions = AddonFragmentDirections.actionAddonFragmentToUpdateAddon(
            subscription = subscription,
            addon = addon,
            activate = true,
        )
        findNavController().navigate(directions)

        // Only activation sends an analytics event, and it goes after navigation has started;
        // deactivation sends none.
        AddonEvents.addonPurchaseInitiatedEvent(subscription, addon).sendTo(tracker)
    }

    /**
     * Goes to the same destination as activation, with activate set to false.
     */
    private fun onClickDeactivateAddon() {
        val directions = AddonFragmentDirections.actionAddonFragmentToUpdateAddon(
            subscription = subscription,
            addon = addon,
            activate = false,
        )
        findNavController().navigate(directions)
    }

    private fun setupToolbar() {
        binding.appBar.setBackButtonListener { findNavController().popBackStack() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }
}
