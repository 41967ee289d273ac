/*
 * Shows the products of one top-up group, taken from the navigation arguments, as a list, and
 * moves on to the payment screen when a product is picked. When the view is created, the binding
 * is set up first. The group summary and the shared bottom-sheet title are then filled in, the
 * adapter receives the view model's items, and a list-view analytics event is sent. On resume, the
 * parent app bar title is set. Tapping a product sends two analytics events and then navigates,
 * passing along every received argument together with the chosen product.
 */
package com.fennerel.app.views.refill

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.events.RefillEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.events.EcommercePrepaidEvents
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.extensions.safeNavigate
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.PrepaidTopUpProductsFragmentBinding
import com.fennerel.app.views.refill.adapter.PrepaidTopUpProductAdapter
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.domain.prepaid_topups.ProductItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PrepaidTopUpProductsFragment : BaseFragment() {

    /**
     * Holds the view binding only between created and onDestroyView, so the fragment keeps no
     * reference to a destroyed view.
     */
    private var _binding: PrepaidTopUpProductsFragmentBinding? = null
    override val screenv2: Screenv2 = Screenv2("sn_topup_list_mprp_choose_amount")

    override fun getLayout() = R.layout.prepaid_top_up_products_fragment

    /**
     * Throws if it is read before created binds the view or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    private val args: PrepaidTopUpProductsFragmentArgs by navArgs()
    private val viewModel: PrepaidTopUpProductsViewModel by inject()
    private val bottomSheetViewModel: GenericBottomSheetDialogViewModel by sharedViewModel()
    /**
     * The adapter lives as long as the fragment rather than the view, so onDestroyView must detach
     * it from the list each time the view goes away.
     */
    private val adapter = PrepaidTopUpProductAdapter(::onProductPressed)

    override fun created(view: View) {
        super.created(view)
        // The binding has to exist before the three setup calls below, because each of them reads
        // binding.
        _binding = PrepaidTopUpProductsFragmentBinding.bind(boundView)
        setupViewData()
        setBottomSheetTitle()
        setupRecyclerView()
        EcommercePrepaidEvents.viewItemList(args.rootGroup).send()
    }

    override fun resumed() {
        updateParentAppBar {
            setup(
                titleString = args.rootGroup.title
            )
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter before the binding is dropped, so the old RecyclerView no longer
        // references the adapter that the fragment still holds.
        binding.prepaidTopUpProductsList.adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun setBottomSheetTitle() {
        bottomSheetViewModel.toolbarSmallTitle.value = args.rootGroup.title
    }

    private fun setupViewData() {
        binding.description.setText(args.rootGroup.summary)
    }

    private fun setupRecyclerView() {
        // Items are assigned before the adapter is attached, so the list first appears with its
        // full content.
        adapter.items = viewModel.getViewItems(group = args.rootGroup)
        binding.prepaidTopUpProductsList.adapter = adapter
    }

    private fun onProductPressed(product: ProductItem) {
        EcommercePrepaidEvents.selectItem(product).send()
        RefillEvents.onProductPressed(
            product = product,
            title = args.rootGroup.title,
            screenName = args.screenName
        ).sendTo(tracker)

        // Subscription and mobile number come from this screen's arguments unchanged, so the
        // payment screen receives whatever defaults were used here.
        findNavController().safeNavigate(
            PrepaidTopUpProductsFragmentDirections
                .actionPrepaidTopUpProductsFragmentToPrepaidTopUpPaymentFragment(
                    product = product,
                    screenName = args.screenName,
                    rootGroup = args.rootGroup,
                    subscription = args.subscription,
                    mobileNumber = args.mobileNumber
                )
        )
    }
}
