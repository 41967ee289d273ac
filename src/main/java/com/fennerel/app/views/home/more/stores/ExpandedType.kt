/*
 * Lists the three expansion states a store view can be in: half, full or collapsed.
 */
package com.fennerel.app.views.home.more.stores

enum class ExpandedType {
    HALF,
    FULL,
    COLLAPSED
}
