/*
 * Holds composable lambdas as top-level values, so each one is built once and the same instance is
 * reused. The header and the bottom spacer run in a LazyItemScope, so they can be passed as
 * lazy-list item content. The row shows a question icon and a chevron.
 */
package com.fennerel.app.views.home.invoice.settings.address

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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
 * The title comes from cmsString with the Swedish-address string id. The 16.dp top padding sets
 * the section apart from the items above it.
 */
internal val swedishAddressHeaderItem: @Composable LazyItemScope.() -> Unit = {
    ListHeader(
            text = cmsString(id = R.string.invoice_settings_change_address_swedish),
            modifier = Modifier.padding(top = 16.dp),
    )
}

/**
 * Uses the same title string as the missingAddressInfo header, and shows an unfold indicator,
 * unlike the country rows.
 */
internal val missingAddressRow: @Composable () -> Unit = { GroupRowContent(title = cmsString(id = R.string.invoice_settings_change_address_search_missing_address), icon = R.drawable.ic_question, showChevron = true) }

/**
 * Adds 16.dp of empty height after the last item, the same gap the header uses above itself.
 */
internal val domesticBottomSpaceItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(16.dp))
}
