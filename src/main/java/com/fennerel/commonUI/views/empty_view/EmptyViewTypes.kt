/*
 * Each constant carries the integer used by the emptyState attribute.
 */
package com.fennerel.commonUI.views.empty_view

enum class EmptyViewTypes(val value: Int) {
    OFFERS(0),
    TOP_UPS(1);

    companion object {
        /**
         * first throws NoSuchElementException when no constant has the value.
         */
        fun fromValue(value: Int): EmptyViewTypes = values().first { it.value == value }
    }
}
