/*
 * Models one node of the catalog tree, holding subgroups and products, and mirrors Catalog's
 * flattening and lookup helpers at this level.
 */
package se.obrotra.refillsdk.modules.product.entity

data class Group(val id: String?,
                 val name: String?,
                 val order: Int?,
                 val groups: List<Group>?,
                 val products: List<Product>?,
                 val properties: ContentProperties?) {

    /**
     * Recurses into every subgroup, so the result lists all descendants but not this group itself;
     * a null or empty groups list gives an empty result.
     */
    fun getAllGroups(): List<Group> {
        val allGroups = arrayListOf<Group>()
        if (!this.groups.isNullOrEmpty()) {
            for (group in groups) {
                allGroups.add(group)
                allGroups.addAll(group.getAllGroups())
            }
        }
        return allGroups
    }

    /**
     * Products gathered from subgroups through GroupList come before this group's direct products.
     */
    fun getAllProducts(): List<Product> {
        val allProducts = arrayListOf<Product>()
        if (!this.groups.isNullOrEmpty()) {
            allProducts.addAll(with(GroupList) { groups.getAllProducts() })
        }
        if (!this.products.isNullOrEmpty()) {
            allProducts.addAll(this.products)
        }
        return allProducts
    }

    /**
     * Each lookup flattens the subtree anew and takes the first match in that order.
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
}
