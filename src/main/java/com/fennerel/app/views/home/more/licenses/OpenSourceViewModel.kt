/*
 * Reads the open-source library list from OpenSourceRepository off the main thread. It publishes
 * the list through a shared flow that the Compose screen collects. Only this class can emit,
 * because callers see the flow as a read-only SharedFlow. Each initialize call starts a fresh read
 * and emits a new value.
 */
package com.fennerel.app.views.home.more.licenses

import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.domain.OpenSourceLibraries
import com.fennerel.repository.OpenSourceRepository
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class OpenSourceViewModel(
    linksRepository: LinksRepository,
    private val openSourceRepository: OpenSourceRepository,
    private val appDispatchers: AppDispatchers,
) : BaseViewModel(linksRepository, appDispatchers) {

    /**
     * Built by createSharedFlowCacheLast, so whatever buffering or replay new collectors see comes
     * from that helper.
     */
    private val _openSourceLicenses: MutableSharedFlow<Data<OpenSourceLibraries>> =
        createSharedFlowCacheLast<Data<OpenSourceLibraries>>()
    val openSourceLicenses: SharedFlow<Data<OpenSourceLibraries>> =
        _openSourceLicenses

    fun initialize() {
        //Load licenses
        viewModelScope.launch(appDispatchers.default) {
            // tryEmit does not suspend, so the result is offered to the flow without waiting for
            // collectors. The value is always wrapped as Data.success.
            _openSourceLicenses.tryEmit(
                Data.success(
                    openSourceRepository.readOpenSourceLibraries()
                )
            )
        }
    }
}
