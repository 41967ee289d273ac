/*
 * Returns true if at least one argument is non-null, false when given none.
 */
package com.fennerel.commonCore.extensions

fun anyNotNull(vararg items: Any?): Boolean {
    return items.any {
        it != null
    }
}
