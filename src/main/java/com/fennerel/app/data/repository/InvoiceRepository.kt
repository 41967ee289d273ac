/*
 * Provides invoice data by fetching regular and finance invoice lists through safeApiCall. Each
 * list is served from the SessionManagement cache unless the caller asks to ignore it, and fresh
 * network results are written back to that cache; getAllInvoices merges both lists into one Data
 * result. PDF downloads stream the response body into a ".part" file under cacheDir/pdfs and then
 * rename it into place, and getSavedInvoice looks for those finished files. The remaining methods
 * wrap single network calls, and two of them check the HTTP status and decode an optional body
 * themselves.
 */
package com.fennerel.app.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fennerel.app.utils.addToSession
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.combine2
import com.fennerel.commonCore.logx.Logx
import com.fennerel.domain.AppDirs
import com.fennerel.domain.Invoice
import com.fennerel.domain.SessionManagement
import com.fennerel.domain.SettingUpdate
import com.fennerel.domain.api.AddressSearchReq
import com.fennerel.domain.api.InstallmentReq
import com.fennerel.domain.fennerel_finance.FinanceInvoices
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.safeApiCall
import com.fennerel.repository.BaseRepository
import com.fennerel.repository.utils.Data

import java.io.File

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.decodeFromStream

import okhttp3.ResponseBody
import okhttp3.internal.closeQuietly

import okio.buffer
import okio.sink
import okio.source

import retrofit2.HttpException

class InvoiceRepository(private val appDirs: AppDirs, private val appDispatchers: AppDispatchers) : BaseRepository() {

    /**
     * Resolved lazily, so mkdir runs once, on first access; if the directory already exists it is
     * left as it is.
     */
    private val pdfDir by lazy { appDirs.cacheDir.resolve("pdfs").apply { mkdir() } }

    /**
     * Counts start at 0. The mutable field is public, so other code can post values, while the
     * LiveData below gives observers a read-only view.
     */
    val _numberOfNotViewedInvoices = MutableLiveData(0)
     val numberOfNotViewedInvoices: LiveData<Int> = _numberOfNotViewedInvoices

    val _numberOfNotViewedFinanceInvoices = MutableLiveData(0)
     val numberOfNotViewedFinanceInvoices: LiveData<Int> = _numberOfNotViewedFinanceInvoices

    /**
     * A cached list is returned only when it is non-empty and ignoreCache is false, so an empty
     * cached list counts as a miss and triggers a network call. Fresh results are stored under
     * "invoices_list", the key getCachedInvoices reads.
     */
    fun getInvoices(ignoreCache: Boolean): Flow<ApiResponse<List<Invoice>>> {
        return safeApiCall {
            val cachedInvoices = getCachedInvoices()
            if (cachedInvoices.isNotEmpty() && !ignoreCache)
                return@safeApiCall cachedInvoices

            networkService.getInvoices().also { invoices ->
                addToSession("invoices_list", invoices)
            }
        }
    }

    /**
     * The cached object is reused only when its invoices list is non-null and non-empty; otherwise
     * the network result replaces it under "finance_invoices".
     */
    fun getFinanceInvoices(ignoreCache: Boolean): Flow<ApiResponse<FinanceInvoices>> {
        return safeApiCall {
            val cachedInvoices: FinanceInvoices? = getCachedFinanceInvoices()
            if (cachedInvoices?.invoices != null &&
                cachedInvoices.invoices?.isNotEmpty() == true &&
                !ignoreCache)
                return@safeApiCall cachedInvoices

            networkService.getFinanceInvoices().also { invoices ->
                addToSession("finance_invoices", invoices)
            }
        }
    }

    /**
     * Both sources are requested with ignoreCache true, so this always hits the network and
     * refreshes both caches. If only one side fails, the result is still a success, with an empty
     * invoice list or a null finance part; for example, failed invoices plus successful finance
     * gives Pair(emptyList(), finance).
     */
    fun getAllInvoices(): Flow<Data<Pair<List<Invoice>, FinanceInvoices?>>> = combine2(getInvoices(true), getFinanceInvoices(true)).map { (invoicesApiResponse, financeInvApiResponse) ->

        if (invoicesApiResponse.isError() && financeInvApiResponse.isSuccess())
            return@map Data.success(Pair(emptyList(), financeInvApiResponse.requireSuccess()))

        if (invoicesApiResponse.isSuccess() && financeInvApiResponse.isError())
            return@map Data.success(Pair(invoicesApiResponse.requireSuccess(), null))

        if (invoicesApiResponse.isSuccess() && financeInvApiResponse.isSuccess())
            return@map Data.success(Pair(invoicesApiResponse.requireSuccess(), financeInvApiResponse.requireSuccess()))

        // This is reached when neither response is a success. The invoice error is preferred, and
        // the finance error is used only when the invoice response carries none.
        return@map Data.error(invoicesApiResponse.errorOrNull()?.error ?: financeInvApiResponse.requireError().error)
    }

    /**
     * The unchecked cached list is copied into a new ArrayList, so callers get an empty list when
     * nothing is cached and never get the cache's own list instance.
     */
    fun getCachedInvoices(): List<Invoice> {
        val listInvoices = ArrayList<Invoice>()

        (SessionManagement.getInstance().cache.get("invoices_list") as List<Invoice>?)?.let { invoices ->
            listInvoices.addAll(invoices)
        }

        return listInvoices

    }

    private fun getCachedFinanceInvoices() =
        SessionManagement.getInstance().cache.get("finance_invoices") as FinanceInvoices?

    /**
     * helper that gets already saved invoice as file
     */
    fun getSavedInvoice(invoiceID: String): File? {
        // A file exists here only after a download has finished, because partial data is written
        // to a ".part" name first.
        return File(pdfDir, "$invoiceID.pdf").takeIf { it.exists() }
    }

    /**
     * helper that downloads invoice from the server
     */
    fun downloadInvoicePDF(invoiceID: String, claimCode: String? = null): Flow<Data<File>> = flow {
        // A non-null claimCode selects the finance PDF endpoint. first() takes only the first
        // emission of the call's flow.
        safeApiCall {
            if (claimCode != null) networkService.getFinanceInvoicePDF(invoiceID,claimCode)
            else networkService.getInvoicePDF(invoiceID)
        }.flowOn(appDispatchers.io).first()
        .let { responseBody->
            if (responseBody.isError()) emit(Data.error(responseBody.requireError().error))
            else {
                val body = responseBody.requireSuccess()
                val result = runCatching {
                    val target = File(pdfDir, "$invoiceID.pdf")
                    // Writing to a ".part" file and then renaming it keeps the final path from
                    // ever holding a half-written PDF. A failed rename is turned into an error.
                    val partial = consumeBytesToFile(File(pdfDir, "$invoiceID.pdf.part"), body)
                    if (!partial.renameTo(target)) error("Could not move downloaded file into place")
                    target
                }
                // Failures from writing or renaming are emitted as Data.error instead of being
                // thrown out of the flow.
                emit(if (result.isSuccess) Data.success(result.getOrThrow()) else Data.error(result.exceptionOrNull()!!))
            }
        }
    }.flowOn(appDispatchers.io)

    /**
     * helper that saves the responseBody to file
     */
    private fun consumeBytesToFile(file: File, body: ResponseBody): File{
       // The nested use blocks close the sink before the source. Exceptions are logged and then
       // rethrown, so the caller's runCatching still sees them.
       return try {
            val souceFile = body.byteStream().source().buffer()
            souceFile.use { source ->
               val destinationFile = file.sink().buffer()
                destinationFile.use { sink->
                    source.readAll(sink)
                }
            }
           file
        }catch (ex: Exception){
            Logx.eReport(ex)
           throw ex
        }
    }

    fun getInvoicesSettings() = safeApiCall {
        networkService.getInvoicesSettings()
    }

    fun getInvoicesOnAccount(accountId: String) = safeApiCall {
        networkService.getInvoicesOnAccount(accountId)
    }

    fun requestInstallmentPlan(accountId: String, installmentReq: InstallmentReq) = safeApiCall {
        networkService.requestInstallmentPlan(accountId, installmentReq)
    }

    /**
     * A non-2xx response is thrown as an HttpException inside safeApiCall. The result is null when
     * the body is absent or empty, and finally closes the stream and the body even if decoding
     * fails.
     */
    fun updateInvoiceSetting(id: String, settingUpdate: SettingUpdate) = safeApiCall {
        val response = networkService.updateInvoiceSetting(id, settingUpdate)
        if (!response.isSuccessful) throw HttpException(response)
        val body = response.body()
        val source = body?.source()
        val stream = source?.inputStream()
        var result: Unit? = null
        try {
            // an empty body carries nothing to decode
            if (source != null && stream != null && !source.exhausted())
                result = json.decodeFromStream<Unit>(stream)
        } finally {
            stream?.close()
            body?.closeQuietly()
        }
        result
    }

    /**
     * Follows the same status check, optional decoding and closing steps as updateInvoiceSetting.
     */
    fun mergeInvoices(id: String) = safeApiCall {
        val response = networkService.mergeInvoices(id)
        if (!response.isSuccessful) throw HttpException(response)
        val body = response.body()
        val source = body?.source()
        val stream = source?.inputStream()
        var result: Unit? = null
        try {
            // an empty body carries nothing to decode
            if (source != null && stream != null && !source.exhausted())
                result = json.decodeFromStream<Unit>(stream)
        } finally {
            stream?.close()
            body?.closeQuietly()
        }
        result
    }

    fun addressSearch(query: String) = safeApiCall {
        networkService.addressSearch(AddressSearchReq(query))
    }

    suspend fun respiteInvoice(id: String): Flow<ApiResponse<Unit>> = safeApiCall {
        networkService.respiteInvoice(id)
    }

    /**
     * The success value emitted here is itself a Data. It holds the body as text, or null when
     * there is no body; a non-success status yields an Error that carries the HTTP message.
     */
    fun checkInvoice(invoiceID: String) = safeApiCall {
        networkService.checkInvoice(invoiceID)
            .run {
            if (raw().isSuccessful)
                Data.success(body()?.string())
            else Data.error(Error(message()))
        }
    }

    fun getClosedInvoices() = safeApiCall {
        networkService.getClosedInvoices()
    }

    fun reopenInvoiceAccount(id: String) = safeApiCall {
        networkService.reopenInvoiceAccount(id)
    }
}
