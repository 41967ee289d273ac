/*
 * Shows the subscriptions passed in through the navigation arguments as a list the user can
 * reorder by dragging, in the order the view model returns. The adapter calls back into the
 * fragment to start a drag and to report show/hide toggles, and each toggle is sent as an
 * analytics event. Save stores the adapter's current order through the view model, pops the screen
 * and posts a fragment result. Cancel pops without saving. setupAdapter and initDragAndDrop must
 * run in created before the adapter can request a drag, because the binding and touchHelper are
 * lateinit.
 */
package com.fennerel.app.views.home.dashboard.manage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.analytics.models.add
import com.fennerel.analytics.models.addCustomAction
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentManageSubscriptionBinding
import com.fennerel.app.views.home.dashboard.ItemMoveCallback
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManageSubscriptionsFragment : BaseFragment(), ItemMoveCallback.StartDragListener,
	ManageSubscriptionAdapter.ManageListener {

	companion object {
		// Fragment result key sent once the new order has been saved
		val RESULT_KEY_MANAGE_SUBS = "RESULT_KEY_MANAGE_SUBS"
	}

	private val viewModel: ManageSubscriptionViewModel by viewModel()
	private val args: ManageSubscriptionsFragmentArgs by navArgs()
	private val stringsRepository by inject<StringsRepository>()

	private lateinit var binding: FragmentManageSubscriptionBinding
	private lateinit var touchHelper: ItemTouchHelper

	override fun getLayout(): Int {
		return R.layout.fragment_manage_subscription
	}

	override val screen: String = "Sort subscriptions"

	/**
	 * Built when the fragment is constructed, with this fragment as both its drag listener and its
	 * manage listener.
	 */
	val subscriptionAdapter = ManageSubscriptionAdapter(this, this)

	override fun created(view: View) {
		super.created(view)
		binding = FragmentManageSubscriptionBinding.bind(boundView)
		setupAdapter()
		setupToolBar()
		initDragAndDrop()

		// A null or empty argument shows the banner, and setupToolBar also hides the Save button
		// in that case.
		if (args.subscriptions.isNullOrEmpty()) {
			binding.alertBanner.set(stringsRepository.getString(R.string.overview_no_subscriptions_title))
			binding.alertBanner.visibility = View.VISIBLE
		}

		// The list starts fully transparent, then after a 200 ms delay fades to opaque over 200
		// ms.
		binding.linearLayout.alpha = 0f
		binding.linearLayout.animate().alpha(1f).setStartDelay(200).setDuration(200).setInterpolator(
			LinearOutSlowInInterpolator()
		).start()

	}


	private fun setupToolBar() {
		// On Save, the order is stored before popping the screen, and the empty-bundle result
		// under RESULT_KEY_MANAGE_SUBS is posted after the pop.
		binding.appBar.setup(
			showStartTextButton = true,
			startTextButtonStringResId = R.string.cancel,
			startTextButtonListener = {
				sendTo(manageEvent.add(EventAction.CANCEL), tracker)
				findNavController().popBackStack()
			},
			endTextButtonStringResId = R.string.save,
			endButtonListener = {
				saveItemsOrder()
				sendTo(manageEvent.add(EventAction.COMPLETED), tracker)
				findNavController().popBackStack()
				setFragmentResult(RESULT_KEY_MANAGE_SUBS, Bundle.EMPTY)
			}, showEndTextButton = !args.subscriptions.isNullOrEmpty()
		)
	}

	private fun setupAdapter() {
		binding.subscriptionList.adapter = subscriptionAdapter
		// Clearing first keeps items from being added twice when created runs again for a new
		// view.
		subscriptionAdapter.items.clear()
		args.subscriptions?.let { subscriptions ->
			subscriptionAdapter.items.addAll(viewModel.getItemsOrders(subscriptions.toList()))
		}
	}

	private fun initDragAndDrop() {
		val callback = ItemMoveCallback(subscriptionAdapter)
		touchHelper = ItemTouchHelper(callback)
		touchHelper.attachToRecyclerView(binding.subscriptionList)
	}

	/**
	 * Called by the adapter; relies on touchHelper having been set in initDragAndDrop, and a null
	 * holder is ignored.
	 */
	override fun requestDrag(viewHolder: RecyclerView.ViewHolder?) {
		if (viewHolder != null) touchHelper.startDrag(viewHolder)
	}

	/**
	 * Reads the order from the adapter at the moment Save is tapped, so it includes any drags made
	 * so far.
	 */
	private fun saveItemsOrder() {
		viewModel.saveSubscriptionsOrder(subscriptionAdapter.getOrder())

	}

	/**
	 * The label is built from the flag and the kind of item, e.g. flag true with isVas true sends
	 * "Show VAS", and flag false with isVas false sends "Hide subscription".
	 */
	override fun onCheckChangedSubscription(flag: Boolean, isVas: Boolean) {
		if (isVas) {
			sendTo(
				manageEvent.addCustomAction(String.format("%s VAS", visibility(flag))),
				tracker
			)
		} else {
			sendTo(
				manageEvent.addCustomAction(String.format("%s subscription", visibility(flag))),
				tracker
			)
		}
	}

	override fun onCheckChangedFamilySubscription(flag: Boolean) {
		sendTo(
			manageEvent.addCustomAction(String.format("%s family subscriptions", visibility(flag))),
			tracker
		)
	}

	private fun visibility(flag: Boolean): String {
		return if (flag) "Show" else "Hide"
	}

	/**
	 * Shared base event for cancel, completed and every toggle event; each send adds its own
	 * action to it.
	 */
	private val manageEvent: FennerelEvent = fennerelEvent {
		category = "Subscription list"
		label = "Sort"
	}
}
