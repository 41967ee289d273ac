/*
 * Shows the products of one VAS shop group as a list inside a bottom sheet and opens checkout when
 * a product is tapped. The group comes lazily from the navigation arguments and feeds the screen
 * names, the list items and the toolbar. created binds the view, attaches the adapter, fills it
 * once and then writes the title, icon and button settings into a view model scoped to the
 * activity.
 */
package com.fennerel.app.views.home.shop.vas

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.savedstate.SavedStateRegistryOwner
import com.fennerel.analytics.events.shop.vas.VasShopEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.events.EcommerceVasEvents
import com.fennerel.app.core.adapter.newDelegateAdapter
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.VasShopProductListFragmentBinding
import com.fennerel.app.views.home.shop.vas.adapter.vasShopProductListItemAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.dynamicVerticalSpaceAdapterDelegate
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.domain.api.store.VasShopGroup
import com.fennerel.domain.api.store.VasShopProduct
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class VasShopProductListFragment: BaseFragment(R.layout.vas_shop_product_list_fragment) {

    companion object {
        const val ARG_GROUP = "group"
    }

    override val screenv2 by lazy {
        Screenv2(screenName = ScreenNames.Shop.shop_vas_list(group))
    }

    private val args: VasShopProductListFragmentArgs by navArgs()
    private var _binding: VasShopProductListFragmentBinding? = null
    /**
     * Throws if used before created binds the view or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the sheet hosting this fragment reads the same toolbar values
     * this fragment writes.
     */
    private val bottomSheetViewModel : GenericBottomSheetDialogViewModel by sharedViewModel(
        owner = { requireActivity() }
    )

    /**
     * Read on first use; screen, screenv2, the list items and the click handler all reach the
     * arguments through this, so none may run before the fragment has its arguments.
     */
    private val group: VasShopGroup by lazy { args.group }

    private val adapter by lazy {
        newDelegateAdapter(
            vasShopProductListItemAdapterDelegate(getKoinScope().get<StringsRepository>(), ::onProductClick),
            dynamicVerticalSpaceAdapterDelegate()
        )
    }

    override val screen: String by lazy { VasShopEvents.screen(group) }

    override fun created(view: View) {
        _binding = VasShopProductListFragmentBinding.bind(boundView)
        binding.recyclerView.adapter = adapter

        setupObservers()
        setupBottomSheetToolbar()
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so it is detached before the binding is
        // dropped and the destroyed RecyclerView is not kept reachable through it.
        _binding?.recyclerView?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Sends the two ecommerce events, then the tracker event, and only then navigates, passing
     * both the product and its group to checkout.
     */
    private fun onProductClick(product: VasShopProduct) {
        EcommerceVasEvents.selectItem(product).send()
        EcommerceVasEvents.viewItem(product).send()
        VasShopEvents.vasSelectedProduct(group, product).sendTo(tracker)
        findNavController().navigate(VasShopProductListFragmentDirections.productListToCheckout(product, group))
    }

    private fun setupObservers() {
        // Sets the list once, with nothing observed; a group of three products yields four items,
        // the last a spacer.
        adapter.items = group.products + DynamicVerticalSpaceItem(16)
    }

    private fun setupBottomSheetToolbar() {
        bottomSheetViewModel.toolbarSmallTitle.postValue(group.title)
        bottomSheetViewModel.toolbarSmallTitleStartIconUrl.postValue(group.imageUrl)
        bottomSheetViewModel.showToolbarBackButton.postValue(false)
        bottomSheetViewModel.showToolbarEndButton.value = true
        bottomSheetViewModel.setEndButtonIcon.value = R.drawable.ic_close_with_circle.toDrawable(requireContext())
        // The end button clears and dismisses the whole sheet, while the back button is hidden.
        bottomSheetViewModel.setEndButtonAction.value = {
            bottomSheetViewModel.clearAndDismiss.value = true
        }
        bottomSheetViewModel.enableScrollDownNudge.value = true
    }

}
