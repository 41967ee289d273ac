/*
 * Holds one composable lambda, stored once in an object so callers reuse the same instance, that
 * draws a group row with the default chevron setting, titled with the cmsString edit confirmation
 * text.
 */
package com.fennerel.app.views.home.more.my_account

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.cmsString

object ComposableSingletonsUpdateContactDetailsSummaryContent {
    internal val editConfirmationInfoRow: @Composable () -> Unit = {
        GroupRowContent(title = cmsString(R.string.my_account_edit_confirmation_info))
    }
}
