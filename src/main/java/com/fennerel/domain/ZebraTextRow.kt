/*
 * Holds an optional title plus the GroupComponent group id and divider flag, and compares rows by
 * value across all three.
 */
package com.fennerel.domain

class ZebraTextRow(
    val title: String? = null,
    override var groupId: Int? = null,
    override var addDivider: Boolean = false,
) : GroupComponent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ZebraTextRow

        if (title != other.title) return false
        if (groupId != other.groupId) return false
        if (addDivider != other.addDivider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        // A null groupId adds 0, just as a null title does above.
        result = 31 * result + (groupId ?: 0)
        result = 31 * result + addDivider.hashCode()
        return result
    }
}
