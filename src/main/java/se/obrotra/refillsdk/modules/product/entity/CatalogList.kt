/*
 * Adds lookup and ordering extensions for a list of catalogs, callable inside with(CatalogList);
 * results follow list order, then each catalog's own flattened order.
 */
package se.obrotra.refillsdk.modules.product.entity

object CatalogList {
    fun List<Catalog>.getAllGroups(): List<Group> {
        val allGroups = arrayListOf<Group>()
        for (catalog in this) {
            allGroups.addAll(catalog.getAllGroups())
        }
        return allGroups
    }

    fun List<Catalog>.getAllProducts(): List<Product> {
        val allProducts = arrayListOf<Product>()
        for (catalog in this) {
            allProducts.addAll(catalog.getAllProducts())
        }
        return allProducts
    }

    /**
     * Only top-level catalogs are searched, and the first matching id wins when ids repeat.
     */
    fun List<Catalog>.getCatalogById(id: String): Catalog? {
        return firstOrNull { it.id == id }
    }

    fun List<Catalog>.getGroupById(id: String): Group? {
        return getAllGroups().firstOrNull { it.id == id }
    }

    fun List<Catalog>.getProductById(id: String): Product? {
        return getAllProducts().firstOrNull { it.id == id }
    }

    fun List<Catalog>.getProductByReference(reference: String): Product? {
        return getAllProducts().firstOrNull { it.reference == reference }
    }

    /**
     * Returns the first catalog flagged as default, or null if none is.
     */
    fun List<Catalog>.getDefaultCatalog(): Catalog? {
        return firstOrNull { it.isDefault() }
    }

    /**
     * sortedBy puts null orders first and keeps ties in input order: orders [2, null, 1] become
     * [null, 1, 2].
     */
    fun List<Catalog>.ordered(): List<Catalog> {
        return sortedBy { it.order }
    }
}
