/*
 * Supplies composable lambdas for the login troubleshooting content: header and body texts for the
 * problems and support sections, plus a contact-support row. Every text is looked up with
 * cmsString() on a string resource each time the lambda composes, not held as a literal. Each
 * lambda has no receiver scope, so it can be called from any composable.
 */
package com.fennerel.app.views.login.ciam

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * The problems texts come in problemsTitle/problemsBody and the support texts in supportTitle/supportBody.
 */
object ComposableSingletonsLoginErrorContent {
    internal var problemsTitle: (@Composable () -> Unit) = {
        HeaderText(R.string.login_troubleshooting_problems_title.cmsString())
    }

    internal var problemsBody: (@Composable () -> Unit) = {
        BodyText(R.string.login_troubleshooting_problems_body.cmsString())
    }

    internal var supportTitle: (@Composable () -> Unit) = {
        HeaderText(R.string.login_troubleshooting_support_title.cmsString())
    }

    internal var supportBody: (@Composable () -> Unit) = {
        BodyText(R.string.login_troubleshooting_support_body.cmsString())
    }

    /**
     * Unlike the text-only lambdas, this one combines a cmsString title with the ic_support
     * drawable in a single GroupRowContent.
     */
    internal var contactSupportRow: (@Composable () -> Unit) = {
        GroupRowContent(
            title = R.string.login_troubleshooting_contact_link.cmsString(),
            icon = R.drawable.ic_support,
            showDivider = true,
        )
    }
}
