/*
 * Holds one composable lambda, stored once in an object so callers reuse the same instance, that
 * renders the cmsString edit information text through HtmlText in the Body1 style.
 */
package com.fennerel.app.views.home.more.my_account

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.HtmlText
import com.fennerel.commonUI.views.compose_components.cmsString

object ComposableSingletonsUpdateContactDetailsContent {
    internal val editInformationText: @Composable () -> Unit = {
        HtmlText(text = cmsString(R.string.my_account_edit_information), style = R.style.Body1)
    }
}
