/*
 * Holds an optional title and three description lines as a grouped component, with value equality
 * over the text alone.
 */
package com.fennerel.domain.details_page

import com.fennerel.domain.GroupComponent

class MultiLinesItem(
    val title: String?,
    val descriptionOne: String,
    val descriptionTwo: String,
    val descriptionThree: String,
    override var groupId: Int? = null
) : GroupComponent {

    override var addDivider: Boolean = true

    /**
     * Items are equal when the title and all three descriptions match. groupId and addDivider are
     * ignored, so items in different groups still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MultiLinesItem

        if (title != other.title) return false
        if (descriptionOne != other.descriptionOne) return false
        if (descriptionTwo != other.descriptionTwo) return false
        if (descriptionThree != other.descriptionThree) return false

        return true
    }

    override fun hashCode(): Int {
        // A null title contributes 0. Hashing the same four fields that equals compares keeps the
        // hash consistent with equality.
        var result = title?.hashCode() ?: 0
        result = 31 * result + descriptionOne.hashCode()
        result = 31 * result + descriptionTwo.hashCode()
        result = 31 * result + descriptionThree.hashCode()
        return result
    }
}
