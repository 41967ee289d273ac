/*
 * Drives the checkout screen for one shop product. fetchData requests the store checkout for the
 * product and the account's contact info, each with a 5000 ms timeout, and posts either a cost
 * breakdown with email and phone or an error to checkoutData. postOrder sends the order with the
 * given email and number and posts the converted result to transactionData. Both launch on the io
 * dispatcher in viewModelScope and publish with postValue, so observers see results on the main
 * thread.
 */
package com.fennerel.app.views.home.shop.vas

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.AccountRepository
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.OffersRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.combine2
import com.fennerel.domain.api.store.VasShopCheckoutResp
import com.fennerel.domain.api.store.VasShopProduct
import com.fennerel.remote.apiCallWithTimeout
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.toData
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class VasShopCheckoutViewModel(
    private val product: VasShopProduct,
    private val offersRepository: OffersRepository,
    private val accountRepository: AccountRepository,
    private val stringsRepository: StringsRepository,
    linksRepository: LinksRepository,
    private val appDispatchers: AppDispatchers
) : BaseViewModel(linksRepository, appDispatchers) {
    /**
     * Starts as loading, so observers show progress until fetchData posts a success or an error.
     */
    private val _checkoutData = MutableLiveData<Data<CheckoutData>>(Data.loading())
    val checkoutData: LiveData<Data<CheckoutData>> = _checkoutData

    /**
     * Holds no value until postOrder completes, so observers get nothing before the first order.
     */
    private val _transactionData: MutableLiveData<Data<ResponseBody>> = MutableLiveData()
    val transactionData: LiveData<Data<ResponseBody>> = _transactionData

    /**
     * Only the checkout response decides between success and error. If contact info fails, the
     * screen still succeeds, with email and phone left null. Each call launches a new request and
     * posts its own result.
     */
    fun fetchData() {
        viewModelScope.launch(appDispatchers.io) {
            combine2(
                offersRepository.getStoreCheckout(vasOfferingId, product.id).apiCallWithTimeout(5000L),
                accountRepository.getAccountContactInfo().apiCallWithTimeout(5000L)
            ).single().let { (checkoutRespResponse, contactInfoResponse) ->
                if (checkoutRespResponse.isSuccess) {
                    // requireSuccess cannot fail here because isSuccess was checked just above.
                    val checkoutResp = checkoutRespResponse.requireSuccess()
                    val contactInfo = contactInfoResponse.successOrNull()
                    _checkoutData.postValue(
                        Data.success(
                            CheckoutData(
                                createCostBreakdown(checkoutResp),
                                contactInfo?.email,
                                contactInfo?.phone
                            )
                        )
                    )
                } else {
                    // Timeouts and other failures both end as an error. The only difference is the
                    // true or false in the message.
                    val timedOut = checkoutRespResponse.requireError().error is TimeoutException
                    _checkoutData.postValue(
                        Data.error(
                            IllegalStateException("Could not get checkout data (timed out: $timedOut)")
                        )
                    )
                }
            }
        }
    }

    /**
     * Does no checking of its own. Both strings are sent exactly as given.
     */
    fun postOrder(validEmail: String, validMsisdn: String) {
        viewModelScope.launch(appDispatchers.io) {
            offersRepository.postStoreOrder(
                vasOfferingId,
                product.id,
                validEmail,
                validMsisdn
            ).single().let { responseOrError ->
                _transactionData.postValue(responseOrError.toData())
            }
        }
    }

    /**
     * The rows come in a fixed order: the one-time cost, then the optional minimum total, then the
     * monthly rows.
     */
    fun createCostBreakdown(checkoutResp: VasShopCheckoutResp): List<CostBreakdown> =
        requiredBreakdownItems(stringsRepository, product.price, checkoutResp.minimalTotalCostRounded) +
            optionalBreakdownItems(stringsRepository, product.price)
}
