package com.fennerel.app.views.login.ciam

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * The problems texts come in lambda_1/lambda_2 and the support texts in lambda_3/lambda_4.
 */
object ComposableSingletonsLoginErrorContent {
    internal var lambda_1: (@Composable () -> Unit) = {
        HeaderText(R.string.login_troubleshooting_problems_title.cmsString())
    }

    internal var lambda_2: (@Composable () -> Unit) = {
        BodyText(R.string.login_troubleshooting_problems_body.cmsString())
    }

    internal var lambda_3: (@Composable () -> Unit) = {
        HeaderText(R.string.login_troubleshooting_support_title.cmsString())
    }

    internal var lambda_4: (@Composable () -> Unit) = {
        BodyText(R.string.login_troubleshooting_support_body.cmsString())
    }

    /**
     * Only the label, the icon and the divider are set on this row; no action is attached here.
     */
    internal var lambda_5: (@Composable () -> Unit) = {
        GroupRowContent(
            title = R.string.login_troubleshooting_contact_link.cmsString(),
            icon = R.drawable.ic_support,
            showDivider = true,
        )
    }
}
