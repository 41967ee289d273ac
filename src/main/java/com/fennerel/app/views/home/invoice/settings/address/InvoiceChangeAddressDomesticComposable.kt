/*
 * Shows an address search screen for changing the invoice address. The public composable collects
 * the view model's search result and loading flows and passes their current values, plus the view
 * model's callbacks, to a stateless composable. The stateless one keeps the typed query in saved
 * state and reports each edit upward. It builds a lazy list: an info banner, the search bar,
 * matching addresses, an error or no-results banner, a row for an unlisted address, and a bottom
 * spacer. Previews feed fixed `Data` values to show the three-result, network-error and
 * empty-result states.
 */
package com.fennerel.app.views.home.invoice.settings.address

import android.text.TextUtils
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose_COMPAT
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.LazyGroupRows
import com.fennerel.commonUI.views.compose_components.PageBottomSpacer
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.SearchBar
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.api.AddressSearch
import com.fennerel.domain.api.AddressSearchResults
import com.fennerel.repository.utils.Data

@Composable
fun InvoiceChangeAddressDomesticComposable(viewModel: InvoiceChangeAddressDomesticViewModel) {

    // Starts as null before the flow emits, which makes the stateless composable render only the
    // info banner and the search bar.
    val searchResult = viewModel.searchResult.collectAsState(initial = null)
    val loadingSearch = viewModel.loadingSearch.collectAsState(initial = false)

    // No initial query is passed, so the search bar starts from the default empty string.
    _InvoiceChangeAddressDomesticComposable(
        searchResult = searchResult.value,
        loadingSearch = loadingSearch.value,
        onSearchQueryUpdate = { newSearchQuery ->
            viewModel.onSearchQueryUpdate(newSearchQuery)
        },
        onClickSearchResult = viewModel::onClickSearchResult,
        onClickInfo = viewModel::onClickInfo
    )
}

/**
 * Gets all state as parameters and has default callbacks, so previews can render it without a view
 * model.
 */
@Composable
fun _InvoiceChangeAddressDomesticComposable(
    searchResult: Data<AddressSearchResults?>?,
    initialSearchQuery: String = "",
    loadingSearch: Boolean = false,
    onSearchQueryUpdate: ((String)->Unit) = {},
    onClickSearchResult: ((AddressSearch) -> Unit) = {},
    onClickInfo: () -> Unit = {}
) {

    // `initialSearchQuery` is read only when this state is first created. After that, the saved
    // value survives recomposition and configuration changes.
    val searchQuery = rememberSaveable { mutableStateOf(initialSearchQuery) }
    val keyboardController = LocalSoftwareKeyboardController.current

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {

       item {
           AlertBannerCompose_COMPAT(
               Modifier,
               cmsString(R.string.invoice_settings_change_address_info),
               BannerType.INFO,
               false
           )
       }

        item {
            // Each edit updates the local query and forwards it upward, and clearing forwards an
            // empty string. The keyboard's search action only hides the keyboard and starts no
            // search.
            SearchBar(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .fillMaxWidth(),
                value = searchQuery.value,
                onValueChange = {
                    searchQuery.value = it
                    onSearchQueryUpdate(it)
                },
                onClear = {
                    searchQuery.value = ""
                    onSearchQueryUpdate("")
                },
                onSearchImeClick = {
                    keyboardController?.hide()
                },
                placeholder = cmsString(R.string.invoice_settings_change_address_search),
                showLoader = loadingSearch
            )
        }

        // Returning here skips every later item, including the unlisted-address row and the bottom
        // spacer, until a result exists.
        if (searchResult == null) {
            return@LazyColumn
        }

        val searchError = searchResult.isError()
        // Is null when the result is not a success or carries no results.
        val results = searchResult.successOrNull()?.results

        if (!results.isNullOrEmpty()) {
            // Stays dimmed at 0.5 alpha while a new search loads, then animates back to full
            // opacity. In `onClickItem`, `this` is the tapped `AddressSearch`, which is passed to
            // `onClickSearchResult`.
            LazyGroupRows(
                list = results,
                itemContentFactory = { _, item ->
                    val alpha by animateFloatAsState(
                        targetValue = if (loadingSearch) 0.5f else 1f
                    )
                    GroupRowContent(
                        modifier = Modifier.graphicsLayer(
                            alpha = alpha,
                        ),
                        title = item.address,
                        isEnabled = true
                    )
                },
                onClickItem = {
                    onClickSearchResult(this)
                }
            )
        }

        // Banner for a failed search, or for no results once more than four characters are typed
        if (searchError || ((results.isNullOrEmpty() && TextUtils.getTrimmedLength(searchQuery.value) > 4))) {
            // Trimmed length counts characters without leading or trailing whitespace. For the
            // query "Vägen 1", the length is 7, which is above 4, so an empty result shows the
            // info banner. For "Väg  ", the length is 3, so nothing shows.
            item {
                if (searchError) {
                    AlertBannerCompose_COMPAT(
                        Modifier,
                        cmsString(R.string.invoice_settings_change_address_search_error),
                        BannerType.ERROR,
                        false
                    )
                } else {
                    AlertBannerCompose_COMPAT(
                        Modifier,
                        cmsString(R.string.invoice_settings_change_address_search_no_results),
                        BannerType.INFO,
                        false
                    )
                }
            }
        }

        // Appears with results and with an empty result, but not after a failed search.
        if (!searchError) {
            item {
                GroupRow(
                    modifier = Modifier.padding(top = 16.dp),
                    pos = Pos.SINGLE,
                    onClick = {
                        onClickInfo()
                    }
                ) {
                    GroupRowContent(
                        title = cmsString(R.string.invoice_settings_change_address_search_unlisted)
                    )
                }
            }
        }

        // Added for every non-null result, so the list always ends with bottom padding.
        item {
            PageBottomSpacer()
        }
    }

}

@Composable
@Preview
private fun preview_3_results() {
    // The three results are listed as group rows, and no banner shows because the list is
    // non-empty.
    _InvoiceChangeAddressDomesticComposable(
        searchResult = Data.success(AddressSearchResults(
            listOf(
                AddressSearch(
                    "",
                    address = "Vägen 1A"
                ),
                AddressSearch(
                    "",
                    address = "Vägen 1B"
                ),
                AddressSearch(
                    "",
                    address = "Vägen 1C"
                )
            )
        )),
        initialSearchQuery = "Vägen 1",
        loadingSearch = false,
        onSearchQueryUpdate = {}
    )
}

@Composable
@Preview
private fun preview_network_error() {
    // Shows the error banner and no unlisted-address row.
    _InvoiceChangeAddressDomesticComposable(
        searchResult = Data.error(throwable = Exception()),
        initialSearchQuery = "Vägen 1",
        loadingSearch = false,
        onSearchQueryUpdate = {}
    )
}

@Composable
@Preview
private fun preview_no_results_error() {
    // With an empty list and a 7-character query, this shows the no-results info banner followed
    // by the unlisted-address row.
    _InvoiceChangeAddressDomesticComposable(
        searchResult = Data.success(AddressSearchResults(emptyList())),
        initialSearchQuery = "Vägen 1",
        loadingSearch = false,
        onSearchQueryUpdate = {}
    )
}
