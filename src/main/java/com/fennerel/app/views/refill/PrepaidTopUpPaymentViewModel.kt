/*
 * Runs one prepaid top-up order and exposes its progress as OrderState. orderTopUp moves the state
 * from Idle to Loading and starts the repository submit on the io dispatcher. The outcome arrives
 * through the repository's orderState, which the mediator maps to Success, Cancel or Error.
 */
package com.fennerel.app.views.refill

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.prepaidTopUp.PrepaidTopUpsRepository
import com.fennerel.remote.ApiResponse
import kotlinx.coroutines.launch
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentMethod

class PrepaidTopUpPaymentViewModel(private val prepaidTopUpsRepository: PrepaidTopUpsRepository,
    private val dispatchers: AppDispatchers): ViewModel() {
    private var _orderState:MediatorLiveData<OrderState> = MediatorLiveData()
    val orderState: LiveData<OrderState> = _orderState

    init{
        // Idle is set first because orderTopUp accepts a request only in that state.
        _orderState.value = OrderState.Idle
        _orderState.addSource(prepaidTopUpsRepository.orderState){response ->
            _orderState.value = when(response){
                is ApiResponse.Error -> parseOrderError(response)
                is ApiResponse.Success -> OrderState.Success(response.body)
            }
        }
    }

    private fun parseOrderError(cause: ApiResponse.Error): OrderState {
        // Error code 10 is reported as a cancelled order
        return when(cause.code){
            // For example, an Error with code 10 becomes Cancel, while code 500 becomes Error
            // carrying cause.error.
            10 -> OrderState.Cancel
            else -> OrderState.Error(cause.error)
        }
    }

    fun orderTopUp(
        context: Context,
        phoneNumber: String,
        productID:String,
        paymentMethod:PaymentMethod
    ) {
        // Once the state has left Idle, later calls return at once, so a tap during Loading or
        // after a result submits nothing.
        if (_orderState.value != OrderState.Idle)
            return

        _orderState.value = OrderState.Loading

        // The coroutine sets no state itself; the result appears only when the repository's
        // orderState emits.
        viewModelScope.launch(dispatchers.io) {
            prepaidTopUpsRepository.submitOrderTopUp(context,
                phoneNumber,
                productID,
                paymentMethod)
        }
    }
}
