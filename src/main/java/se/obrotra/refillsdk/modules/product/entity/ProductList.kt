/*
 * Sorts products by ascending order. A null order comes first, and ties keep their input order.
 */
package se.obrotra.refillsdk.modules.product.entity

object ProductList {

    fun List<Product>.ordered(): List<Product> {
        return sortedWith(object: Comparator<Product> {
            override fun compare(o1: Product, o2: Product): Int {
                return compareValues(o1.order, o2.order)
            }
        })
    }

}
