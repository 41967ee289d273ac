/*
 * Supplies pieces of the country search list as composable lambdas: a section header usable as a
 * lazy-list item, and a row that shows one country name.
 */
package com.fennerel.app.views.home.invoice.settings.address

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * Uses the same 16.dp top padding as the Swedish address header, so both section headers line up.
 */
internal val countryHeaderItem: @Composable LazyItemScope.() -> Unit = {
    ListHeader(
            text = cmsString(id = R.string.invoice_settings_change_address_search_country),
            modifier = Modifier.padding(top = 16.dp),
    )
}

/**
 * Ignores the Int argument and shows the String as the row title, with no icon and no chevron,
 * unlike missingAddressRow.
 */
internal val countryRow: @Composable (Int, String) -> Unit = { _, item ->
    GroupRowContent(title = item, showChevron = false)
}
