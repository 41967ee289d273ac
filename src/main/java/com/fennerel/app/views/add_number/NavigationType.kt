/*
 * Enum whose only constant is ADDNUM.
 */
package com.fennerel.app.views.add_number

enum class NavigationType {
    ADDNUM
}
