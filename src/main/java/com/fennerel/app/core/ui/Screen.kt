/*
 * Requires each implementer to expose its screen name as a string.
 */
package com.fennerel.app.core.ui

interface Screen {
    val screenName: String
}
