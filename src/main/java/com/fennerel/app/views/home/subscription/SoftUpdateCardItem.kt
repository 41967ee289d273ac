/*
 * Shows the soft update prompt in a lazy list, filling its title, body, icon and both button
 * labels from string and drawable resources.
 */
package com.fennerel.app.views.home.subscription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.subscription_tab.SoftNudgeCard

internal class SoftUpdateCardItem(
    private val onSoftUpdateClick:()->Unit,
    private val onDismissSoftUpdateClick:()->Unit,
){
    /**
     * Renders every time it is invoked, with no condition; both callbacks reach the card
     * unchanged, the action button getting the update callback and the dismiss button the dismiss
     * callback.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope){
        SoftNudgeCard(
            title = cmsString(R.string.overview_new_app_version_available_title),
            text = cmsString(R.string.overview_new_app_version_available_body_android),
            iconRes = R.drawable.ic_happy_smartphone,
            actionButtonText = cmsString(R.string.overview_new_app_version_button_android),
            dismissButtonText = cmsString(R.string.overview_new_app_version_button_close),
            actionButtonAction = onSoftUpdateClick,
            dismissButtonAction = onDismissSoftUpdateClick
        )
    }
}
