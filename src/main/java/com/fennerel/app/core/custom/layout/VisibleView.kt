/*
 * Callback receiving the String tag of a newly seen list item.
 */
package com.fennerel.app.core.custom.layout

interface VisibleView {
   fun itemIsVisible(tag: String)
}
