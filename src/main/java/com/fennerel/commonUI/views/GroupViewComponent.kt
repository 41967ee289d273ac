/*
 * Declares one method through which an implementer supplies its divider's start margin as an Int.
 */
package com.fennerel.commonUI.views

interface GroupViewComponent {
    fun getDividerMarginStart(): Int
}
