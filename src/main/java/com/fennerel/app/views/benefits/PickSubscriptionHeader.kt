package com.fennerel.app.views.benefits

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * Header for the subscription-picking step; it differs from forSubscriptionHeader only in its text key.
 */
@Suppress("ClassName")
val pickSubscriptionHeader: @Composable () -> Unit = {
    HeaderText(text = cmsString(R.string.benefits_activating_pick_subscription_title))
}
