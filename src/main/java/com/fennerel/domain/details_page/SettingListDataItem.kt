/*
 * Describes a titled setting row with an optional status badge and a click action, as a grouped
 * component.
 */
package com.fennerel.domain.details_page

import com.fennerel.domain.GroupComponent

class SettingListDataItem(
    val title: String,
    val showStatusBadge: Boolean = false,
    val action: () -> Unit,
    override var groupId: Int? = null
) : GroupComponent {

    override var addDivider: Boolean = true

    /**
     * The action lambda and addDivider are not compared, but groupId is.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SettingListDataItem

        if (title != other.title) return false
        if (groupId != other.groupId) return false
        if (showStatusBadge != other.showStatusBadge) return false

        return true
    }

    /**
     * groupId is left out of the hash. This still agrees with equals, because equal items also
     * share the title and the badge flag.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + showStatusBadge.hashCode()
        return result
    }

}
