/*
 * Turns settings loading updates into a change signal on the view model's _dataChange, without
 * passing the settings themselves on.
 */
package com.fennerel.app.views.subscription_details.details

import com.fennerel.domain.api.subscriptions.settings.Settings
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.flow.FlowCollector

internal class SettingsObserver(private val viewModel: DetailsViewModel) :
    FlowCollector<Data<Settings>> {
    override suspend fun emit(data: Data<Settings>) {
        // An ERROR status is also posted as success, so observers learn only that loading
        // finished; any other status posts nothing.
        if (data.status == DataStatus.SUCCESS || data.status == DataStatus.ERROR) {
            viewModel._dataChange.postValue(Data.success())
        }
    }
}
