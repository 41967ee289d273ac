/*
 * Builds the row list for one subscription setting category and tracks which switches the user has
 * changed but not yet saved. updateDataItems rebuilds every row from settingsData. It overlays
 * pending values from settingChangeMap and expanded flags from expandedStateList, then posts the
 * result to dataItems. Each row's callbacks write that state and trigger a rebuild. saveChanges
 * turns the pending map into a request, emits a direction to the update screen on navigation, and
 * sends analytics for each changed setting.
 */
package com.fennerel.app.views.subscription_details.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.settings.SettingsEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.events.SubscriptionEvents
import com.fennerel.app.v2.R
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonUI.ThemedContext
import com.fennerel.commonUI.views.Paddings
import com.fennerel.commonUI.views.list_views.BorderlessAlertItem
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.subscriptions.settings.Setting
import com.fennerel.domain.api.subscriptions.settings.SettingCategory
import com.fennerel.domain.api.subscriptions.settings.SettingPostReq
import com.fennerel.domain.api.subscriptions.settings.SettingsPostReq
import com.fennerel.domain.details_page.AlertBannerItem
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem
import com.fennerel.domain.details_page.SettingSwitchItem
import com.fennerel.repository.StringsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val subscription: Subscription,
    private val settingsData: SettingCategory,
    private val stringsRepository: StringsRepository,
    private val themedContext: ThemedContext,
    private val tracker: AnalyticService,
    private val dispatchers: AppDispatchers,
) : ViewModel() {
    private val _dataItems = MutableLiveData<List<Any>>()
    val dataItems: LiveData<List<Any>> = _dataItems
    private val _navigation: MutableSharedFlow<NavDirections> = createSharedFlowNoCache()
    val navigation: SharedFlow<NavDirections> = _navigation.asSharedFlow()
    /**
     * One expanded flag per setting, matched by position in settingsData.settings and all starting
     * collapsed; it is sized once here, so indexes stay valid only while that list keeps its
     * length.
     */
    private val expandedStateList = MutableList(settingsData.settings.size) { false }
    /**
     * Keyed by setting id, this holds only values that differ from the stored active state, so an
     * empty map means there is nothing to save.
     */
    val settingChangeMap: MutableMap<String, Boolean> = mutableMapOf()

    init {
        // Builds the first list at construction, so observers of dataItems receive rows without
        // any user action.
        updateDataItems()
    }

    fun updateDataItems() {
        viewModelScope.launch {
            val items = mutableListOf<Any>()
            // A null transaction means no update is in progress: an information line is shown and
            // switches are enabled; otherwise a warning banner appears and every switch is built
            // disabled.
            if (settingsData.transaction == null) {
                items.add(
                    BorderlessAlertItem(
                        stringsRepository.getString(R.string.addons_settings_processing_information),
                        Paddings(themedContext.context, 0, 16, 0, 16)
                    )
                )
            } else {
                items.add(
                    AlertBannerItem(
                        stringsRepository.getString(R.string.addons_settings_processing_settings_warning),
                        AlertBannerType.WARNING
                    )
                )
                items.add(DynamicVerticalSpaceItem(16))
            }

            items.addAll(settingsData.settings.mapIndexed { index, item ->
                SettingSwitchItem(
                    // A pending change overrides the setting's stored state
                    active = settingChangeMap[item.id] ?: item.active,
                    description = item.description,
                    id = item.id,
                    link = item.link,
                    longDescription = item.longDescription,
                    name = item.name,
                    expanded = expandedStateList[index],
                    enabled = settingsData.transaction == null,
                    {
                        // The captured index ties this row to its slot in expandedStateList.
                        onExpandAction(index, item)
                    },
                    { checked: Boolean ->
                        updateSettingChanges(item.id, checked)
                        // Rebuilding after recording the change makes the row show the value now
                        // held in settingChangeMap.
                        updateDataItems()
                    },
                    1
                )
            })
            items.add(DynamicVerticalSpaceItem(116))
            // Items are built on the main thread, where the change map and expanded list are
            // written; if several rebuilds post quickly, observers may see only the last list.
            _dataItems.postValue(items)
        }
    }

    fun onExpandAction(index: Int, setting: Setting) {
        // The event receives the state before the toggle, so true here means the user just
        // collapsed the details.
        val isExpanded = expandedStateList[index]
        expandedStateList[index] = !isExpanded
        updateDataItems()
        sendTo(
            SettingsEvents.settingExpandDetailsEvent(
                subscription,
                settingsData,
                setting,
                isExpanded
            ), tracker
        )
    }

    fun updateSettingChanges(id: String, isChecked: Boolean) {
        // The id must belong to settingsData.settings; the row callbacks always pass an id taken
        // from that same list.
        val originalState = settingsData.settings.find { it.id == id }!!
        // Example: a setting stored as active = true is switched off, so the map gets id → false;
        // switching it back on matches the stored value, the entry is removed, and
        // hasChangedSettings returns false again.
        if (originalState.active != isChecked) {
            settingChangeMap[id] = isChecked
        } else {
            settingChangeMap.remove(id)
        }
    }

    fun hasChangedSettings(): Boolean {
        return settingChangeMap.isNotEmpty()
    }

    fun getChangedSettingsRequestBodyOrNull(): SettingsPostReq? {
        return if (settingChangeMap.isNotEmpty()) {
            SettingsPostReq(
                settingChangeMap.map {
                    // The constructor takes the new value first and the setting id second.
                    SettingPostReq(it.value, it.key)
                }
            )
        } else {
            null
        }
    }

    fun saveChanges() {
        // With no pending changes this returns without navigating or sending any events.
        val changedSettingsPostReq = getChangedSettingsRequestBodyOrNull() ?: return
        _navigation.tryEmit(
            SettingsFragmentDirections.actionSettingsFragmentToUpdateSettings(
                subscription,
                changedSettingsPostReq,
                settingsData
            )
        )

        // Walks the settings in list order and keeps only those with a pending value, pairing the
        // new value with the setting it applies to.
        settingsData
            .settings.mapNotNull {
                val newSetting = settingChangeMap[it.id]
                if (newSetting != null) {
                    newSetting to it
                } else {
                    null
                }
            }.forEach {
                sendTo(
                    SettingsEvents.settingChangeEvent(
                        subscription,
                        settingsData,
                        it.second,
                        it.first
                    ), tracker
                )
            }

        // Repeats the same pairing for the category-level event, reduced to setting name and new
        // value; the pending map is not cleared here.
        SubscriptionEvents.settingsChange(settingsData.name, settingsData
            .settings.mapNotNull {
                val newSetting = settingChangeMap[it.id]
                if (newSetting != null) {
                    newSetting to it
                } else {
                    null
                }
            }.map { it.second.name to it.first }
        ).send()
    }

}
