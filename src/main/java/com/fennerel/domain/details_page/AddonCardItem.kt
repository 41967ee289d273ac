/*
 * Bundles an addon's identity, text, price, pending transaction, permitted operation and link
 * group key with a click callback, and compares cards by their data alone.
 */
package com.fennerel.domain.details_page

import com.fennerel.domain.api.subscriptions.addons.Addon
import com.fennerel.domain.api.subscriptions.addons.AddonPrice

data class AddonCardItem(
    val id: String,
    val name: String,
    val description: String,
    val active: Boolean,
    val price: AddonPrice?,
    val addonTransaction: AddonTransaction?,
    val allowedOperation: Addon.AllowedOperation,
    val action: () -> Unit,
    val linkGroupKey: String?,
) {
    // The action lambda is left out of equality and hashing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails here because its javaClass is null, so the cast below cannot throw.
        if (javaClass != other?.javaClass) return false

        other as AddonCardItem

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (active != other.active) return false
        if (price != other.price) return false
        if (addonTransaction != other.addonTransaction) return false
        if (allowedOperation != other.allowedOperation) return false
        // Adding a field to the class means adding it both here and in hashCode, or equal cards
        // could hash differently.
        if (linkGroupKey != other.linkGroupKey) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in the same order as in equals using the 31 multiplier, and a null
        // nullable field adds 0.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + active.hashCode()
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (addonTransaction?.hashCode() ?: 0)
        result = 31 * result + allowedOperation.hashCode()
        result = 31 * result + (linkGroupKey?.hashCode() ?: 0)
        return result
    }
}
