/*
 * Data for one borderless alert row in a grouped list: a message, optional paddings, and the group
 * and divider flags that GroupComponent requires.
 */
package com.fennerel.commonUI.views.list_views

import com.fennerel.commonUI.views.Paddings
import com.fennerel.domain.GroupComponent

data class BorderlessAlertItem(
    val message: String,
    val paddings: Paddings? = null,
    override var groupId: Int? = null,
    override var addDivider: Boolean = false
) :
    GroupComponent {
    /**
     * Equality and the hash use only message and paddings, so two items that differ just in
     * groupId or addDivider compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BorderlessAlertItem

        if (message != other.message) return false
        if (paddings != other.paddings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + (paddings?.hashCode() ?: 0)
        return result
    }
}
