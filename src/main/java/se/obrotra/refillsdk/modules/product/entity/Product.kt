/*
 * A product record whose equality and hash use the reference alone. Two products with a null
 * reference are therefore equal, and a set keeps only one of them.
 */
package se.obrotra.refillsdk.modules.product.entity

data class Product(
    val id: String?,
    val name: String?,
    val order: Int?,
    val reference: String?,
    val type: String?,
    val properties: ContentProperties?
) {
    // Products are identified by their reference only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Product
        if (reference != other.reference) return false
        return true
    }

    override fun hashCode(): Int {
        return reference?.hashCode() ?: 0
    }
}
