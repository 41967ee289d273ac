package com.fennerel.app.views.home.invoice.settings.merge

import androidx.compose.runtime.Composable

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.cmsString

// "Read more" row on the merge landing screen
internal val mergeInvoicesStartReadMoreRow: @Composable () -> Unit = {
    GroupRowContent(
        title = cmsString(R.string.invoice_settings_merge_landing_read_more_button),
        showArrow = true,
        showDivider = false
    )
}
