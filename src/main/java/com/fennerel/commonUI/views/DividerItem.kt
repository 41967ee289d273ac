/*
 * Declares a single-instance marker object with no members.
 */
package com.fennerel.commonUI.views

object DividerItem
