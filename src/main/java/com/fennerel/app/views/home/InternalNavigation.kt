/*
 * Navigation callbacks with empty default bodies, so implementers override only what they need.
 */
package com.fennerel.app.views.home

interface InternalNavigation {
    fun navigateTo(bottomTab: HomeActivity.BottomTab) {}
    fun fullscreen(enable: Boolean) {}
}
