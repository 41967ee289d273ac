/*
 * Defines a private no-op lambda that ignores two String arguments.
 */
package com.fennerel.app.views.login.ciam

private val LoginCiamPreviewStringAction = { _: String, _: String -> }
