package com.fennerel.app.views.home.more

import androidx.navigation.NavDirections
import com.fennerel.domain.LinkProperties

/**
 * Opens the link in the hybrid web view, unless a relogin was started for it instead.
 */
internal class ReloginAwareLinkHandler(
    private val openReloginIfNeeded: (LinkProperties) -> Boolean,
    private val navigateToFragmentDirection: (NavDirections) -> Unit,
    private val messagesTitle: String,
) : (LinkProperties) -> Unit {
    override fun invoke(props: LinkProperties) {
        // True means a relogin was started, so the web view is skipped; only false navigates.
        if (!openReloginIfNeeded(props)) {
            // Every link gets the same messagesTitle, whatever its properties.
            navigateToFragmentDirection(
                MoreTabFragmentDirections.actionMoreTabFragmentToHybridWebViewFragment(
                    props.link.url,
                    true,
                    false,
                    messagesTitle,
                ),
            )
        }
    }
}
