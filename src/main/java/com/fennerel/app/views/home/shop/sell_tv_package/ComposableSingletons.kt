/*
 * Stores two composable lambdas once as object fields, so screens can pass the same content
 * instances instead of building new lambdas inline.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.Body2Text
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.cmsString

object ComposableSingletons {
    /**
     * The "termsRow" test tag lets UI tests find this row; the title text is looked up through
     * cmsString by resource id.
     */
    internal val termsRow: @Composable () -> Unit = {
        GroupRowContent(
            modifier = Modifier.testTag("termsRow"),
            title = cmsString(R.string.shop_tvpackages_buy_terms_readmore),
            showChevron = true
        )
    }

    /**
     * The RowScope receiver means this can only be called as content inside a Row; the text uses
     * the theme's link colour.
     */
    internal val privacyPolicyLinkText: @Composable RowScope.() -> Unit = {
        Body2Text(
            text = cmsString(R.string.general_read_our_privacy_policy),
            color = ComposeTheme.colors.linkColor
        )
    }
}
