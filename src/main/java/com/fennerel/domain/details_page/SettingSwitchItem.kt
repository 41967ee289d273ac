/*
 * Describes a setting row that can be toggled and expanded. It carries its text, link and state
 * flags, plus callbacks for expanding and switching. Equality is by value over its data fields, so
 * rebuilt rows with unchanged data compare equal.
 */
package com.fennerel.domain.details_page

import com.fennerel.domain.GroupComponent

class SettingSwitchItem(
    val active: Boolean,
    val description: String?,
    val id: String,
    val link: String?,
    val longDescription: String?,
    val name: String,
    val expanded: Boolean,
    val enabled: Boolean = true,
    val expandAction:()->Unit,
    val switchAction:(changeTo:Boolean)-> Unit,
    override var groupId: Int?
) : GroupComponent {

    override var addDivider: Boolean = true

    /**
     * Every constructor value except the two callbacks is compared, and addDivider is ignored too.
     * Rows that differ only in their handlers are therefore equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SettingSwitchItem

        if (active != other.active) return false
        if (description != other.description) return false
        if (id != other.id) return false
        if (link != other.link) return false
        if (longDescription != other.longDescription) return false
        if (name != other.name) return false
        if (expanded != other.expanded) return false
        if (enabled != other.enabled) return false
        if (groupId != other.groupId) return false
        return true
    }

    /**
     * The nine fields compared by equals are combined with the usual 31 multiplier. Null text
     * fields and a null groupId contribute 0.
     */
    override fun hashCode(): Int {
        var result = active.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (longDescription?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + expanded.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (groupId?.hashCode() ?: 0)
        return result
    }
}
