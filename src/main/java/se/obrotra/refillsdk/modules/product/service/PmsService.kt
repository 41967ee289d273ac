/*
 * Fetches catalogs for an optional phone number and customer id, and exposes the stored catalog
 * list.
 */
package se.obrotra.refillsdk.modules.product.service

import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.product.entity.Catalog

interface PmsService {
    suspend fun fetchCatalogs(phoneNumber: String? = null, customerId: String? = null): Result<List<Catalog>>
    val catalogs: List<Catalog>
}
