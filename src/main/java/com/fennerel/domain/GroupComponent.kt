package com.fennerel.domain

import kotlin.math.roundToInt

const val defaultGroupId = 1

/**
 * Result lies in 0..Int.MAX_VALUE, so it can equal defaultGroupId.
 */
fun randomGroupId() = (Math.random() * Int.MAX_VALUE).roundToInt()

interface GroupComponent {

    var groupId: Int?

    var addDivider: Boolean

    /**
     * Id of this item; defaults to hashCode().
     */
    fun itemId(): Int? = hashCode()
}
