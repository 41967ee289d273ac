/*
 * Declares a catalog list that implementations store and let callers replace.
 */
package se.obrotra.refillsdk.modules.product.repository

import se.obrotra.refillsdk.modules.product.entity.Catalog

interface PmsRepository {
    var catalogs: List<Catalog>
}
