/*
 * Wraps the refill SDK for prepaid top-ups: it loads content and product catalogs, submits
 * anonymous top-up orders and keeps a per-user list of phone numbers in preferences. Results reach
 * observers through two LiveData streams. dataState carries the mapped catalog and orderState
 * carries order outcomes, both filled from SDK callbacks. initialise must run first, from
 * Application.onCreate. The SDK services are lazy, so they are looked up only on first use.
 */
package com.fennerel.prepaidTopUp

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken

import com.fennerel.commonConst.Version
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.domain.Session
import com.fennerel.domain.prepaid_topups.CatalogItem
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.CommonRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import se.obrotra.refillsdk.RefillSdk
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.content.ContentService
import se.obrotra.refillsdk.modules.product.ProductService
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentMethod
import se.obrotra.refillsdk.modules.refill.entity.schema.TopUpRequest
import se.obrotra.refillsdk.modules.refill.entity.schema.TopUpStatus
import se.obrotra.refillsdk.modules.refill.service.TopUpService

class PrepaidTopUpsRepository(
    val application: Application, val version: Version,
    val sharedPreferences: AppPreferenceUtils,
    val session: Session,
    val commonRepository: CommonRepository,
) {
    companion object {
        /**
         * Attached to the order error raised for CANCELLED_BY_USER, so observers can tell a user
         * cancel from other failures.
         */
        const val orderCancelledErrorCode = 10
    }

    /**
     * Holds paymentOrderId from a successful top-up under the name transactionId.
     */
    data class TopUpAnalyticsOrderMetaData(
        val transactionId: String? = null,
    )

    /**
     * Lazy, so getInstance is not called until a service is first needed, after initialise has
     * run.
     */
    private val refillPlatform: RefillSdk by lazy {
        RefillSdk.getInstance()
    }
    private val content: ContentService by lazy {
        refillPlatform.contentService
    }
    private val products: ProductService by lazy {
        refillPlatform.productService
    }
    private val order: TopUpService by lazy {
        refillPlatform.topUpService
    }

    private val _dataState = MutableLiveData<ApiResponse<CatalogItem?>>()
    val dataState: LiveData<ApiResponse<CatalogItem?>>
        get() = _dataState

    private val _orderState = MutableLiveData<ApiResponse<TopUpAnalyticsOrderMetaData>>()
    val orderState: LiveData<ApiResponse<TopUpAnalyticsOrderMetaData>>
        get() = _orderState

    /**
     *  This needs to be called in [Application.onCreate]
     */
    fun initialise() {
        SetupObroTra.setup(
            application,
            "com.fennerel.selfservice",
            version.name,
            version.code
        )
    }

    /**
     * Only logs when the SDK is not initialised and then still calls initCalls.
     */
    fun fetchSDKData() {
        if (!RefillSdk.isInitialized()) {
            Log.e(this.javaClass.name, "initialise() must be called on Application onCreate.")
        }

        // Passes the content fetch and the catalog fetch as suspend predicates, and the listener
        // handles the combined result.
        refillPlatform.initCalls(resultListener = {
                when (it) {
                    is Result.Success -> {
                        // Mapping runs on a background coroutine, which is why mapInBackgroundData
                        // uses postValue.
                        CoroutineScope(Dispatchers.Default).launch {
                            mapInBackgroundData()
                        }
                    }

                    is Result.Failure -> {
                        // setValue, which LiveData allows only on the main thread.
                        _dataState.value = ApiResponse.Error(Throwable(it.errorMessage))
                        // Logs the developer message, while observers get the user-facing
                        // errorMessage.
                        commonRepository.logToSplunk(
                            "prepaid-topup-init-error",
                            it.developerMessage,
                            true
                        )
                    }
                }
            }, predicates = *arrayOf(
            suspend { content.fetchAll() },
            suspend { products.fetchCatalogs() }))
    }

    fun submitOrderTopUp(context: Context, phoneNumber: String, productID: String, paymentMethod: PaymentMethod) {
        val (safeNumber, safeReference) = useHardCodedValuesInDebug(phoneNumber, productID)
        order.performAnonymousTopUp(context,
            TopUpRequest(safeNumber, safeReference),
            paymentMethod,
            resultListener = {
                when (it) {
                    is Result.Success -> parseOrderSuccess(it)
                    is Result.Failure -> parseOrderError(it)
                }
            })
    }

    private fun parseOrderSuccess(result: Result.Success<TopUpStatus>) {
        // A response with success false becomes an Error with no message or code, unlike the
        // failure path.
        _orderState.value = if (result.body.success) {
            ApiResponse.Success(TopUpAnalyticsOrderMetaData(transactionId = result.body.paymentOrderId))
        } else {
            ApiResponse.Error(Throwable())
        }
    }

    private fun parseOrderError(result: Result.Failure) {
        // The when is an expression, so it must cover every ErrorType. A new enum case will not
        // compile until it is mapped here.
        _orderState.value = when (result.errorType) {
            ErrorType.RESPONSE_EMPTY,
            ErrorType.NO_RESPONSE_BODY,
            ErrorType.UNAUTHORIZED,
            ErrorType.DOWN_FOR_MAINTENANCE,
            ErrorType.END_OF_LIFE,
            ErrorType.PARSE_ERROR,
            ErrorType.OTHER,
            -> ApiResponse.Error(Throwable(result.errorMessage))

            ErrorType.CANCELLED_BY_USER -> ApiResponse.Error(Throwable(result.errorMessage), orderCancelledErrorCode)
        }
    }

    private data class DebugSafeNumberAndReference(val phoneNumber: String, val productReference: String)

    /**
     * If there is no session user, the key gets the text "null", so numbers are shared under that
     * key. Gson returns null for a missing string, and any read or parse exception also gives
     * null. The cast sits outside the try.
     */
    fun getSavedMobileNumbers(): List<String>? {
        val preferences = sharedPreferences as PreferenceUtils
        val userId = session.user?.id
        return try {
            preferences.gson.fromJson<List<String>>(
                preferences.getString("saved_mobile_number$userId"),
                object : TypeToken<List<String>>() {}.type
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Overwrites the whole stored list for the current user key with the JSON of updatedList.
     */
    fun saveMobileNumbers(updatedList: List<String>) {
        val preferences = sharedPreferences as PreferenceUtils
        val userId = session.user?.id
        preferences.save(
            "saved_mobile_number$userId",
            preferences.gson.toJson(updatedList, object : TypeToken<List<String>>() {}.type)
        )
    }

    /**
     * Uses the same user-based key as get and save, through the interface, with no cast.
     */
    fun clearSavedMobileNumbers() {
        val userId = session.user?.id
        sharedPreferences.delete("saved_mobile_number$userId")
    }

    private fun useHardCodedValuesInDebug(phoneNumber: String, productReference: String): DebugSafeNumberAndReference {
        return DebugSafeNumberAndReference(phoneNumber, productReference)
    }

    internal suspend fun mapInBackgroundData() {
        // Switches to Default itself, so the mapping stays off the main thread even if a caller
        // runs on another dispatcher.
        withContext(Dispatchers.Default) {
            // Builds one CatalogItem from the catalogs, reading texts through a RefillContentSDK
            // built on the content service, for the fixed id given.
            val item = products.getCatalogs().mapToCatalog(RefillContentSDK(content),"73c277a9-4c7d-4fcb-ab98-1839d7318b25")
            _dataState.postValue(ApiResponse.Success(item))
        }
    }

}
