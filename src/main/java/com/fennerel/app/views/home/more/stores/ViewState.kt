/*
 * Lists three view states: START, PERMISSION and MAP.
 */
package com.fennerel.app.views.home.more.stores

enum class ViewState {
    START, PERMISSION, MAP
}
