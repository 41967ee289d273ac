/*
 * Defines a private no-op lambda that takes a callback and ignores it.
 */
package com.fennerel.app.views.login.ciam

private val LoginCiamPreviewCallback = { _: () -> Unit -> }
