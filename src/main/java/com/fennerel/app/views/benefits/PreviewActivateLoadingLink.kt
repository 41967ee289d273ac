/*
 * No-op LinkKey handler that activateLoadingPreview passes as onLinkClick.
 */
package com.fennerel.app.views.benefits

import com.fennerel.domain.LinkKey

@Suppress("ClassName")
val PreviewActivateLoadingLink = { _: LinkKey -> }
