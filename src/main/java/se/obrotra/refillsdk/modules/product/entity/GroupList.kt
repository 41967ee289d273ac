/*
 * Extension helpers that flatten a group list into all the groups and products it yields, find one
 * by id or reference, and sort by order. Each group is added before what its own getAllGroups
 * returns. The lookups rebuild the flattened list on every call and return the first match.
 */
package se.obrotra.refillsdk.modules.product.entity

object GroupList {

    fun List<Group>.getAllGroups(): List<Group> {
        return mutableListOf<Group>().apply {
            this@getAllGroups.forEach { group ->
                add(group)
                addAll(group.getAllGroups())
            }
        }
    }

    fun List<Group>.getAllProducts(): List<Product> {
        return mutableListOf<Product>().apply {
            this@getAllProducts.forEach { group ->
                addAll(group.getAllProducts())
            }
        }
    }

    fun List<Group>.getGroupById(id: String): Group? {
        return getAllGroups().find { it.id == id }
    }

    fun List<Group>.getProductById(id: String): Product? {
        return getAllProducts().find { it.id == id }
    }

    fun List<Group>.getProductByReference(reference: String): Product? {
        return getAllProducts().find { it.reference == reference }
    }

    /**
     * A null order sorts before any number, and sortedWith is stable, so ties keep their input
     * order.
     */
    fun List<Group>.ordered(): List<Group> {
        return sortedWith(object: Comparator<Group> {
            override fun compare(o1: Group, o2: Group): Int {
                return compareValues(o1.order, o2.order)
            }
        })
    }

}
