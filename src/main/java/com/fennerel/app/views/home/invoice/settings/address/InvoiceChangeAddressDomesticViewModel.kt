/*
 * Runs an address search as the user types. Query text arrives through onSearchQueryUpdate. The
 * job started by initialize samples it every 50 ms and runs one repository search per sampled
 * query. It publishes the loading flag and the result on flows that keep their last value. Result
 * and info clicks are only forwarded as events for the UI to handle. No search runs until
 * initialize has been called.
 */
package com.fennerel.app.views.home.invoice.settings.address

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonCore.logx.Logx
import com.fennerel.domain.api.AddressSearch
import com.fennerel.domain.api.AddressSearchResults
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.toData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

class InvoiceChangeAddressDomesticViewModel(
    private val invoiceRepository: InvoiceRepository,
    private val appDispatchers: AppDispatchers
) : ViewModel() {

    private val _tag = "InvoiceChangeAddressDomesticViewModel"
    /**
     * Kept so that calling initialize again cancels the earlier collector instead of searching
     * twice per query.
     */
    private var searchJob: Job? = null
    private val queryFlow: MutableSharedFlow<String> = createSharedFlowNoCache()

    /**
     * Holds null when there is nothing to show, such as after a short query. Otherwise it holds
     * the repository response converted by toData, errors included.
     */
    private val _searchResult: MutableSharedFlow<Data<AddressSearchResults?>?> = createSharedFlowCacheLast()
    val searchResult : SharedFlow<Data<AddressSearchResults?>?> = _searchResult.asSharedFlow()

    private val _loadingSearch: MutableSharedFlow<Boolean> = createSharedFlowCacheLast()
    val loadingSearch: SharedFlow<Boolean> = _loadingSearch.asSharedFlow()

    private val _clickSearchResult: MutableSharedFlow<AddressSearch> = createSharedFlowNoCache()
    val clickSearchResult: SharedFlow<AddressSearch> = _clickSearchResult.asSharedFlow()

    private val _onClickInfo: MutableSharedFlow<Unit> = createSharedFlowNoCache()
    val onClickInfoFlow = _onClickInfo.asSharedFlow()

    fun initialize() {
        searchJob?.cancel()
        // sample(50) passes on at most the latest query per 50 ms window. collectLatest cancels an
        // unfinished search when a newer query arrives, so stale results are not emitted.
        searchJob = viewModelScope.launch(appDispatchers.io) {
            queryFlow
                .sample(50)
                .collectLatest { query ->
                    // Queries shorter than four non-blank characters clear the results
                    if (TextUtils.getTrimmedLength(query) < 4) {
                        _loadingSearch.tryEmit(false)
                        _searchResult.tryEmit(null)
                        return@collectLatest
                    }

                    _loadingSearch.tryEmit(true)
                    // Only the first emission of the repository flow is used, then collection
                    // stops.
                    invoiceRepository.addressSearch(query).first().also { response ->
                        response.whenError {
                            Logx.ee(_tag, it.error,"Failed search")
                        }
                        // Loading is cleared before the result is emitted, on success and on error
                        // alike.
                        _loadingSearch.tryEmit(false)
                        _searchResult.tryEmit(response.toData())
                    }
                }
        }
    }

    /**
     * tryEmit does not suspend. Its return value is ignored, so a query the flow cannot take is
     * dropped.
     */
    fun onSearchQueryUpdate(query: String) { queryFlow.tryEmit(query) }
    fun onClickSearchResult(addressSearch: AddressSearch) { _clickSearchResult.tryEmit(addressSearch) }
    fun onClickInfo() { _onClickInfo.tryEmit(Unit) }
}
