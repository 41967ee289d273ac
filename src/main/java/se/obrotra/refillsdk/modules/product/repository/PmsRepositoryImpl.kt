/*
 * Keeps catalogs in memory, empty until set, with synchronized get and set.
 */
package se.obrotra.refillsdk.modules.product.repository

import se.obrotra.refillsdk.modules.product.entity.Catalog

class PmsRepositoryImpl : PmsRepository {

    @Volatile
    @get:Synchronized @set:Synchronized
    override var catalogs = emptyList<Catalog>()

}
