/*
 * Puts catalog fetching behind one facade. The constructor defaults build a Retrofit PmsApi from
 * the config's base URL, a repository, and a PmsServiceImpl built from those. Every public method
 * delegates to that service. Callers fetch through fetchCatalogs, then read the held catalogs with
 * getCatalogs.
 */
package se.obrotra.refillsdk.modules.product

import se.obrotra.refillsdk.http.HttpModule
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.product.api.PmsApi
import se.obrotra.refillsdk.modules.product.entity.Catalog
import se.obrotra.refillsdk.modules.product.repository.PmsRepository
import se.obrotra.refillsdk.modules.product.repository.PmsRepositoryImpl
import se.obrotra.refillsdk.modules.product.service.PmsService
import se.obrotra.refillsdk.modules.product.service.PmsServiceImpl

/**
 * Defaults are evaluated in declaration order, so api and repository must stay declared before
 * service, whose default uses them.
 */
class ProductService(config: ProductConfig,
                     api: PmsApi = HttpModule.buildRetrofitInstance(baseUrl = config.baseUrl)
                             .create(PmsApi::class.java),
                     repository: PmsRepository = PmsRepositoryImpl(),
                     private val service: PmsService = PmsServiceImpl(config, api, repository)) {

    /**
     * An empty catalog list counts as not fetched, whatever the reason it is empty.
     */
    fun areCatalogsFetched() : Boolean {
        return service.catalogs.isNotEmpty()
    }

    suspend fun fetchCatalogs(phoneNumber: String? = null, customerId: String? = null): Result<List<Catalog>> {
        return service.fetchCatalogs(phoneNumber, customerId)
    }

    fun getCatalogs(): List<Catalog> {
        return service.catalogs
    }
}
