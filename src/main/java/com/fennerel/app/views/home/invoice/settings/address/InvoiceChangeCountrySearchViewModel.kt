/*
 * Builds a sorted list of country display names with no repeats from the available locales and
 * publishes it through countryState. search narrows that list by prefix, resetFilter publishes the
 * full list again, and a clicked result is emitted on country. The list lives in a private field,
 * so search and resetFilter publish an empty list until getCountries has run.
 */
package com.fennerel.app.views.home.invoice.settings.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Locale

class InvoiceChangeCountrySearchViewModel : ViewModel() {
    var country: MutableSharedFlow<String> = createSharedFlowNoCache()
    var countryState: MutableSharedFlow<List<String>?> = createSharedFlowCacheLast<List<String>?>(null)

    private val countries = ArrayList<String>()

    /**
     * Names come from the default locale's language. The contains check also keeps a repeated call
     * from adding duplicates.
     */
    fun getCountries() {
        for (locale in Locale.getAvailableLocales()) {
            if (!locale.displayCountry.isNullOrEmpty() &&
                !countries.contains(locale.displayCountry)
            ) {
                countries.add(locale.displayCountry)
            }
        }
        // Sorts in plain String order, which is case-sensitive and not locale collation.
        countries.sort()

        countryState.tryEmit(countries)
    }

    fun search(query: String) {
        // A case-insensitive prefix match, so "ge" matches "Germany" but not "Algeria". An empty
        // query keeps every country.
        val filtered = countries.filter { it.startsWith(query, ignoreCase = true) }
        viewModelScope.launch {
            countryState.tryEmit(filtered)
        }
    }

    fun onClickSearchResult(item: String) {
        country.tryEmit(item)
    }

    fun resetFilter() {
        viewModelScope.launch {
            countryState.tryEmit(countries)
        }
    }
}
