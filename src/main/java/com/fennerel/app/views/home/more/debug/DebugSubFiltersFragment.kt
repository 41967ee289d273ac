/*
 * Shows the stored debug subscription filters in a list and lets the user append a new filter or
 * clear them all. The repository holds all filter state: each button writes to it first, then
 * setupItems reads it back and rebuilds the whole list. The binding and adapter are set up in
 * created() before either click handler or setupItems can touch them.
 */
package com.fennerel.app.views.home.more.debug

import android.view.View
import com.fennerel.app.core.adapter.newDelegateAdapter
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.DebugFiltersFragmentBinding
import com.fennerel.app.views.alias.fennerelButtonNotFilledSmallAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.dividerDecoratorForAllExceptViewIds
import com.fennerel.app.views.subscription_details.adapter.dynamicVerticalSpaceAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.domain.debug.DebugSubscriptionFilter
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DebugSubFiltersFragment: BaseFragment(R.layout.debug_filters_fragment) {


    private val sharedViewModel: GenericBottomSheetDialogViewModel by sharedViewModel()
    private val stringsRepository: StringsRepository by inject()
    private val subscriptionRepository: SubscriptionRepository by inject()

    private var _binding: DebugFiltersFragmentBinding? = null
    /**
     * Throws if read before created() assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Built on first use in created(); setupItems emits only group-header, space and list-row
     * items, so those kinds need matching delegates here.
     */
    private val adapter by lazy {
        newDelegateAdapter(
            dynamicVerticalSpaceAdapterDelegate(),
            simpleListItemAdapterDelegate(),
            groupHeaderAdapterDelegate(stringsRepository),
            fennerelButtonNotFilledSmallAdapterDelegate(),
        )
    }

    override fun created(view: View) {

        _binding = DebugFiltersFragmentBinding.bind(boundView)

        binding.recyclerView.adapter = adapter

        // Hides the shared toolbar's back button; postValue delivers the change asynchronously on
        // the main thread.
        sharedViewModel.showToolbarBackButton.postValue(false)

        // The decorator is added once here, because each addItemDecoration call would stack
        // another divider.
        setupDecorator()
        setupItems()

        // Appends the entered filter to the stored ones and refreshes the list
        binding.saveButton.setDebouncingOnClickListener {
            val text = binding.inputField.text?.toString()
            // Blank or null input is ignored, so text is non-null on the next lines.
            if (text.isNullOrBlank().not()) {
                // Read-modify-write with no duplicate check: stored [a] plus input a gives [a, a],
                // appended in entry order.
                val filters = subscriptionRepository.getDebugSubscriptionFilters().orEmpty().toMutableList()
                filters.add(DebugSubscriptionFilter(text!!))
                subscriptionRepository.saveDebugSubscriptionFilters(filters)
                // Empties the field so the next entry starts fresh, then redraws with the new
                // filter.
                binding.inputField.setText(null)
                setupItems()
            }
        }

        binding.clearButton.setDebouncingOnClickListener {
            subscriptionRepository.clearDebugSubscriptionFilters()
            setupItems()
        }
    }

    private fun setupItems() {
        // A null result from the repository is treated like an empty list and shows the no-filters
        // header.
        val filters = subscriptionRepository.getDebugSubscriptionFilters().orEmpty().toMutableList()
        val items = mutableListOf<Any>().apply {
            if (filters.isNotEmpty()) {
                add(
                    GroupHeaderItem(
                        titleString = "Aktiva filter",
                    )
                )

                add(
                    DynamicVerticalSpaceItem(
                        dp = 16,
                    )
                )

                // One row per filter value.
                filters.forEach { f ->
                    add(
                        SimpleListDataItem(
                            title = f.value
                        )
                    )
                }
            } else {
                add(
                    GroupHeaderItem(
                        titleString = "Inga aktiva filter"
                    )
                )
            }

            // Added in both branches, so two filters give five items: header, 16dp space, two
            // rows, 32dp space.
            add(
                DynamicVerticalSpaceItem(
                    dp = 32,
                )
            )
        }.toList()


        // Replaces the whole list each time rather than patching single rows.
        adapter.setItems(items)
    }


    private fun setupDecorator() {
        // Leaves out dividers for views with the listed ids.
        binding.recyclerView.addItemDecoration(
            dividerDecoratorForAllExceptViewIds(
                requireContext(),
                false,
                R.id.alertBannerContainer,
                R.id.txtTitle,
            )
        )
    }
}
