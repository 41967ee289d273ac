package com.fennerel.app.views.benefits

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * Header for the subscription the benefit applies to; its structure matches pickSubscriptionHeader.
 */
@Suppress("ClassName")
val forSubscriptionHeader: @Composable () -> Unit = {
    HeaderText(text = cmsString(R.string.benefits_activating_for_subscription_title))
}
