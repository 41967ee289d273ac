/*
 * Holds a private empty lambda that performs no action when called.
 */
package com.fennerel.app.views.login.ciam

private val LoginCiamPreviewLoginErrorButtonClick = {}
