/*
 * Asks the API for catalogs for the configured company and stores a successful result in the
 * repository, which the catalogs property reads back. A failure leaves the repository unchanged.
 * The failure result is returned as is and is logged only when logging is enabled.
 */
package se.obrotra.refillsdk.modules.product.service

import android.util.Log
import se.obrotra.refillsdk.http.result.RestObject
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.product.ProductConfig
import se.obrotra.refillsdk.modules.product.api.PmsApi
import se.obrotra.refillsdk.modules.product.entity.Catalog
import se.obrotra.refillsdk.modules.product.repository.PmsRepository

class PmsServiceImpl(
    private val config: ProductConfig,
    private val pmsApi: PmsApi,
    private val repository: PmsRepository,
) : PmsService {

    companion object {
        const val TAG = "ProductService"
    }

    override suspend fun fetchCatalogs(phoneNumber: String?, customerId: String?): Result<List<Catalog>> {
        return pmsApi.getCatalogs(config.company, phoneNumber, customerId).getResult().let {
            when (it) {
                is Result.Success -> {
                    // At runtime only the RestObject type is checked, not the list element type,
                    // so a mismatched body would surface only later, where the catalogs are used.
                    @Suppress("UNCHECKED_CAST")
                    (it.body as RestObject<List<Catalog>>).data.let { catalogs ->
                        repository.catalogs = catalogs
                        // The repository is written before the result is returned, so catalogs
                        // reflects this fetch once the call completes.
                        Result.Success(catalogs)
                    }
                }
                is Result.Failure -> {
                    if (config.enableLog) {
                        Log.d(
                            TAG,
                            """Unable to fetch catalog data from backend: ${it.errorMessage}"""
                        )
                    }
                    it
                }
            }
        }
    }

    /**
     * Reads the repository on each access, so it returns what the last successful fetch stored, or
     * the repository's initial value.
     */
    override val catalogs: List<Catalog>
        get() = repository.catalogs

}
