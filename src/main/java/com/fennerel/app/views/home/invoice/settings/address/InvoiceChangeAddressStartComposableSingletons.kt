/*
 * Provides the introductory body text for the change-address start view as a reusable composable
 * lambda.
 */
package com.fennerel.app.views.home.invoice.settings.address

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * Takes no arguments, and cmsString resolves the text whenever this runs.
 */
internal val changeAddressIntroText: @Composable () -> Unit = {
    BodyText(
        text = cmsString(R.string.invoice_settings_change_address_main_info),
    )
}
