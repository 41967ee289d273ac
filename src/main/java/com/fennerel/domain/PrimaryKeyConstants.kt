/*
 * Holds one compile-time integer constant, fennerelLifePrimaryKey, equal to 100.
 */
package com.fennerel.domain

object PrimaryKeyConstants {
    const val fennerelLifePrimaryKey: Int = 100
}
