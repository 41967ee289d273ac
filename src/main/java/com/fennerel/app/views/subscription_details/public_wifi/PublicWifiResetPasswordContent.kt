package com.fennerel.app.views.subscription_details.public_wifi

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.views.compose_components.HtmlText
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * The CMS string is rendered as HTML, so any markup in it is interpreted rather than shown.
 */
internal val resetPasswordSubtitleLambda: @Composable () -> Unit = {
    HtmlText(
        text = cmsString(com.fennerel.commonUI.R.string.subscription_details_public_wifi_reset_password_subtitle),
        textAppearanceRes = com.fennerel.commonUI.R.style.Body1,
    )
}
