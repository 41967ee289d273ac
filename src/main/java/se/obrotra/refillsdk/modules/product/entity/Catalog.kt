/*
 * Models a catalog as a tree of nested groups and products, with helpers that flatten the tree and
 * look up items in flattened order.
 */
package se.obrotra.refillsdk.modules.product.entity

data class Catalog(val id: String?,
                   val name: String?,
                   val order: Int?,
                   val type: String?,
                   val groups: List<Group>?,
                   val products: List<Product>?,
                   val properties: ContentProperties?) {

    /**
     * Walks depth first, each group followed by all its descendants: groups [A with child B, C]
     * yield [A, B, C]; null or empty groups give an empty list.
     */
    fun getAllGroups(): List<Group> {
        val allGroups = arrayListOf<Group>()
        if (!this.groups.isNullOrEmpty()) {
            for (group in this.groups) {
                allGroups.add(group)
                allGroups.addAll(group.getAllGroups())
            }
        }
        return allGroups
    }

    /**
     * Products found under the groups come before this catalog's own top-level products.
     */
    fun getAllProducts(): List<Product> {
        val allProducts = arrayListOf<Product>()
        if (!groups.isNullOrEmpty()) {
            allProducts.addAll(with(GroupList) { groups.getAllProducts() })
        }
        if (!products.isNullOrEmpty()) {
            allProducts.addAll(this.products)
        }
        return allProducts
    }

    /**
     * Rebuilds the flattened list on every call and returns the first match, so an entry with a
     * null id never matches.
     */
    fun getGroupById(id: String): Group? {
        return getAllGroups().firstOrNull { it.id == id }
    }

    fun getProductById(id: String): Product? {
        return getAllProducts().firstOrNull { it.id == id }
    }

    fun getProductByReference(reference: String): Product? {
        return getAllProducts().firstOrNull { it.reference == reference }
    }

    /**
     * A missing properties object gives false.
     */
    fun isDefault(): Boolean {
        return this.properties?.default == "true"
    }
}
