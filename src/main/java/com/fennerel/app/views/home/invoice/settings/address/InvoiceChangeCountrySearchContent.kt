/*
 * Shows a country search list: a stateful wrapper collects the view model's country list and
 * passes it, with the view model's search, reset and result-click callbacks, to a stateless
 * composable that the preview also drives with fixed data. The stateless part keeps the typed
 * query locally and sends each edit to the search callback and each clear to the reset callback.
 */
package com.fennerel.app.views.home.invoice.settings.address

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.compose_components.LazyGroupRows
import com.fennerel.commonUI.views.compose_components.SearchBar

@Composable
fun InvoiceChangeCountrySearchContent(viewModel: InvoiceChangeCountrySearchViewModel) {
    // Starting from null keeps the result rows hidden until the flow first emits.
    val countryStates = viewModel.countryState.collectAsState(initial = null)

    _InvoiceChangeCountrySearchContent(
        countryStates.value,
        viewModel::search,
        viewModel::resetFilter,
        viewModel::onClickSearchResult
    )
}

@Composable
fun _InvoiceChangeCountrySearchContent(list: List<String>?, onSearch: (text: String) -> Unit, onReset: () -> Unit, onClickResult: (item: String) -> Unit) {
    // The query lives only in remembered local state; the view model learns of each change through
    // onSearch.
    var search by remember { mutableStateOf("") }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
    ) {
        item { Spacer(modifier = Modifier.fillMaxWidth().height(16.dp)) }

        item {
            // The local text is updated before each callback, so the field and the filter change
            // together.
            SearchBar(
                value = search,
                onValueChange = { text ->
                    search = text
                    onSearch(text)
                },
                onClear = {
                    search = ""
                    onReset()
                },
                placeholder = cmsString(id = R.string.invoice_settings_change_address_search)
            )

            Spacer(modifier = Modifier.fillMaxWidth().height(16.dp))
        }

        // Null draws only the search bar, but an empty list still reaches LazyGroupRows.
        if(list != null) {
            // The clicked entry arrives as the lambda's receiver and is passed on to
            // onClickResult.
            LazyGroupRows(
                list,
                itemContentFactory = countryRow,
                onClickItem = { onClickResult(this) }
            )
        }
    }
}

////////PREVIEWS

@Preview
@Composable
private fun preview_3_results() {
    // Three fixed entries with no-op callbacks show the list without a view model.
    _InvoiceChangeCountrySearchContent(listOf("ABC", "DEF", "GHJ"), {}, {}, {})
}
