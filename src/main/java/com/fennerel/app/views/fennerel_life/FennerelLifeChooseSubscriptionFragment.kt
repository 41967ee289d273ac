/*
 * Shows the subscriptions a goodie can be applied to, taken from the navigation arguments, and
 * carries out navigation requests that come from the activity-scoped view model. created binds the
 * layout, then wires the back button, fills the list, starts observing navigation events and sets
 * the header. The list holds the argument array plus one extra item appended by addFennerelButton.
 * The adapter gets the same view model and the goodie level from the arguments, while the header
 * depends only on the first subscription's type.
 */
package com.fennerel.app.views.fennerel_life

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.extensions.addFennerelButton
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FennerelLifeChooseSubscriptionFragmentBinding
import com.fennerel.app.views.fennerel_life.adapter.ChooseSubscriptionAdapter
import com.fennerel.commonCore.EventObserver
import com.fennerel.commonUI.extensions.getDividerItemDecorator
import com.fennerel.domain.SubscriptionType
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FennerelLifeChooseSubscriptionFragment :
    BaseFragment(R.layout.fennerel_life_choose_subscription_fragment) {

    private lateinit var binding: FennerelLifeChooseSubscriptionFragmentBinding
    override val screen = "Fennerel Life - Choose subscription"
    /**
     * sharedViewModel() scopes the view model to the activity, so its state is shared with the
     * other Fennerel Life screens rather than reset here.
     */
    private val viewModel: FennerelLifeViewModel by sharedViewModel()
    private val args: FennerelLifeChooseSubscriptionFragmentArgs by navArgs()

    override fun created(view: View) {
        // This must run first, because every setup method below reads the lateinit binding and
        // would throw UninitializedPropertyAccessException without it.
        binding = FennerelLifeChooseSubscriptionFragmentBinding.bind(boundView)

        binding.appBar.setBackButtonListener {
            findNavController().popBackStack()
        }

        setupRecyclerView()
        setupObserver()
        setHeaderText()
    }

    private fun setHeaderText() {
        // Only the first entry decides the header, and first() throws NoSuchElementException if
        // the argument array is empty.
        val subscription = args.goodieSubscription.first().subscription
        // Prepaid and postpaid mobile both get the mobile text, and fiber and xDSL both get the
        // broadband text. Any other type, for example one missing from this list, gets the
        // fall-back text.
        binding.whichSubscription.text = when (subscription.type.typeEnum) {
            SubscriptionType.Type.MOBILE_VOICE_PREPAID,
            SubscriptionType.Type.MOBILE_VOICE_POSTPAID -> {
                getString(R.string.fennerel_life_which_subscription_mobile)
            }
            SubscriptionType.Type.BROADBAND_FIBER,
            SubscriptionType.Type.BROADBAND_XDSL -> {
                getString(R.string.fennerel_life_which_subscription_broadband)
            }
            else -> {
                getString(R.string.fennerel_life_which_subscription_fall_back)
            }
        }
    }

    private fun setupObserver() {
        // Observing with viewLifecycleOwner ties the observer to the fragment's view, so it is
        // removed when the view is destroyed.
        viewModel.navigateForward.observe(viewLifecycleOwner, EventObserver { direction ->
            direction ?: return@EventObserver
            // A null direction is skipped above, so only real directions reach navigate.
            findNavController().navigate(direction)
        })
    }

    private fun setupRecyclerView() {
        binding.recyclerView.addItemDecoration(requireContext().getDividerItemDecorator())

        binding.recyclerView.adapter =
            ChooseSubscriptionAdapter(viewModel, requireContext(), args.level).also {
                it.setItems(getListItems())
            }
    }

    private fun getListItems(): List<Any> {
        // The result is List<Any>, so the adapter receives mixed item types rather than
        // GoodieSubscription alone.
        return args.goodieSubscription.toList().addFennerelButton()
    }

}
