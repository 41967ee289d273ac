/*
 * Defines a private no-op lambda accepting a LinkKey and discarding it.
 */
package com.fennerel.app.views.login.ciam

import com.fennerel.domain.LinkKey

private val LoginCiamPreviewLinkHandler = { _: LinkKey -> }
