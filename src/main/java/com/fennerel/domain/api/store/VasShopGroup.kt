/*
 * Describes one store group with its products, parcelable, serializable and usable as a
 * GroupComponent.
 */
package com.fennerel.domain.api.store

import android.os.Parcelable
import com.fennerel.domain.GroupComponent
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class VasShopGroup(
    val description: String,
    val imageUrl: String,
    val products: List<VasShopProduct>,
    val title: String,
    val id: String
): Parcelable, GroupComponent {
    /**
     * Declared outside the constructor, so the data class's equals() and copy() ignore these
     * mutable values.
     */
    override var groupId: Int? = 999
    override var addDivider: Boolean = true
}
