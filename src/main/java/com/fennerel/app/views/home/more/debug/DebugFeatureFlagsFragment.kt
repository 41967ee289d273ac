/*
 * Shows a debug screen where a fixed set of feature flags appear as switches that override their
 * cached values, plus a row that clears every override. When the view is created, the fragment
 * binds the layout, attaches the delegate adapter and its divider decoration, and builds the list
 * from the repository's cached toggles. Each switch change or clear action writes to the
 * repository and then rebuilds the whole list. SettingDiffer then decides which rows the
 * RecyclerView actually updates.
 */
package com.fennerel.app.views.home.more.debug

import android.view.View
import com.fennerel.app.core.adapter.SimpleItemDifferCallback
import com.fennerel.app.core.adapter.newDelegateAdapter
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.DebugFeatureFlagsFragmentBinding
import com.fennerel.app.views.subscription_details.adapter.dividerDecoratorForAllExceptViewIds
import com.fennerel.app.views.subscription_details.adapter.dynamicVerticalSpaceAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.settingSwitchAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.domain.FeatureToggle
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.domain.details_page.SettingSwitchItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.repository.FeatureTogglesRepository
import com.fennerel.repository.FeatureTogglesRepositoryImpl.FeatureToggleValues
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DebugFeatureFlagsFragment : BaseFragment(R.layout.debug_feature_flags_fragment) {
    private val sharedViewModel: GenericBottomSheetDialogViewModel by sharedViewModel(owner = { requireActivity() })
    private var _binding: DebugFeatureFlagsFragmentBinding? = null
    /**
     * Throws if read before created() has assigned _binding.
     */
    private val binding get() = _binding!!
    private val stringsRepository: StringsRepository by inject()
    private val featureTogglesRepository: FeatureTogglesRepository by inject()

    // Only these flags are listed for overriding
    private val publicFlags = listOf(
        FeatureToggleValues.HYBRID_WEB_APP_MESSAGES_ENABLED.feature,
        FeatureToggleValues.REOPEN.feature,
        FeatureToggleValues.INSTALLMENT_PLAN.feature
    )
    /**
     * Built once on first access and reused by every rebuild, so each new item list is diffed
     * against the previous one by SettingDiffer.
     */
    private val adapter by lazy {
        newDelegateAdapter(
            settingSwitchAdapterDelegate(stringsRepository),
            dynamicVerticalSpaceAdapterDelegate(),
            simpleListItemAdapterDelegate(),
            groupHeaderAdapterDelegate(stringsRepository),
            differ = SettingDiffer()
        )
    }

    override fun created(view: View) {
        _binding = DebugFeatureFlagsFragmentBinding.bind(boundView)
        binding.recyclerView.adapter = adapter
        // Hides the back button through the activity-scoped view model; postValue delivers the
        // change on the main thread later, not immediately.
        sharedViewModel.showToolbarBackButton.postValue(false)
        setupDecorator()
        // Runs after the adapter is attached, so the first list is shown straight away.
        setupItems()
    }

    private fun setupItems() {
        // Rows come out ordered by feature name. A flag listed in publicFlags but missing from the
        // cached toggles gets no row.
        val flags = featureTogglesRepository.getCachedFeatureToggles(false)
            .toList()
            .sortedBy { it.feature }
            .filter { it.feature in publicFlags }
        val items = mutableListOf<Any>(
            GroupHeaderItem(titleString = "Feature flag overrides"),
            DynamicVerticalSpaceItem(16),
        )
        // One switch row per remaining flag, inserted between the header spacing and the
        // clear-overrides block.
        items.addAll(flags.map(::flagToSwitchItem))
        items.addAll(
            listOf(
                DynamicVerticalSpaceItem(32),
                SimpleListDataItem(
                    title = "Clear feature flag overrides",
                    action = {
                        featureTogglesRepository.clearOverrides()
                        setupItems()
                    }
                ),
                DynamicVerticalSpaceItem(32),
            )
        )
        // Hands the adapter a copy, so the mutable builder list is not shared with it.
        adapter.items = items.toList()
    }

    /**
     * The change callback stores a copy of the flag that differs only in enabled, leaving its
     * other fields unchanged.
     */
    private fun flagToSwitchItem(flag: FeatureToggle): SettingSwitchItem {
        return SettingSwitchItem(
            flag.enabled,
            null,
            flag.feature,
            null,
            null,
            flag.feature,
            false,
            true,
            {},
            { enabled: Boolean ->
                featureTogglesRepository.overrideFlag(flag.copy(enabled = enabled))
                // Rebuilding re-reads the cached toggles, so the switch shows whatever value the
                // repository now reports.
                setupItems()
            },
            null
        )
    }

    /**
     * Draws dividers between rows, except around views with the alert-banner and title ids.
     */
    private fun setupDecorator() {
        binding.recyclerView.addItemDecoration(
            dividerDecoratorForAllExceptViewIds(
                requireContext(),
                false,
                R.id.alertBannerContainer,
                R.id.txtTitle
            )
        )
    }

    /**
     * Matches switch rows by id and treats them as changed only when active differs. Other items
     * are matched by equality and never count as changed.
     */
    inner class SettingDiffer : SimpleItemDifferCallback() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is SettingSwitchItem && newItem is SettingSwitchItem -> oldItem.id == newItem.id
                else -> oldItem == newItem
            }
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is SettingSwitchItem && newItem is SettingSwitchItem -> oldItem.active == newItem.active
                else -> true
            }
        }

        /**
         * Always gives a non-null payload, so the default item animator rebinds a changed row in
         * place instead of cross-fading a new view.
         */
        override fun getChangePayload(oldItem: Any, newItem: Any): Any {
            return true
        }
    }
}
