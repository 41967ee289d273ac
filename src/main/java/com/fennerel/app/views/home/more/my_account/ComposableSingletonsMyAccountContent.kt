/*
 * Holds one composable lambda, stored once in an object so callers reuse the same instance, that
 * draws a group row with a chevron titled with the cmsString contact info update text.
 */
package com.fennerel.app.views.home.more.my_account

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.cmsString

object ComposableSingletonsMyAccountContent {
    internal val updateContactInfoRow: @Composable () -> Unit = {
        GroupRowContent(showChevron = true, title = cmsString(R.string.my_account_landing_contact_info_update))
    }
}
