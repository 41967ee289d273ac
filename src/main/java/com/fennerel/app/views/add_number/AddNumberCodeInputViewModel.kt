/*
 * Drives resending and verifying an SMS code. Each call publishes loading, then success or error
 * on its own LiveData, while the repository flow is collected on dispatcher.io. Every emission of
 * that flow posts a fresh result.
 */
package com.fennerel.app.views.add_number

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.AddUserRepository
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.api.AddNumberIdentifier
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.launch

class AddNumberCodeInputViewModel(
    val repository: AddUserRepository,
    private val dispatcher: AppDispatchers
) : ViewModel() {
    /**
     * Internal rather than private, so code in the same module can post states directly.
     */
    internal val _dataChange = MutableLiveData<Data<Void>>()
    val dataChange: LiveData<Data<Void>> = _dataChange
    internal val _dataVerify = MutableLiveData<Data<Void>>()
    val dataVerify: LiveData<Data<Void>> = _dataVerify

    fun resendCode(number: String) {
        // postValue delivers asynchronously, and if success is posted before the main thread
        // handles this, only the latest value reaches observers.
        _dataChange.postValue(Data.loading())
        viewModelScope.launch(dispatcher.io) {
            repository.addNumberAndGetCodeLength(AddNumberIdentifier(number))
                .collect { response ->
                    when (response) {
                        is ApiResponse.Success -> {
                            // Any success payload is ignored, and observers get only
                            // Data.success().
                            _dataChange.postValue(
                                Data.success()
                            )
                        }
                        is ApiResponse.Error -> {
                            _dataChange.postValue(
                                Data.error(response.error)
                            )
                        }
                    }
                }
        }
    }

    fun verifyCode(number: String, code: String) {
        // Assigning value, unlike postValue, must happen on the main thread, and observers see
        // loading at once.
        _dataVerify.value = Data.loading()
        viewModelScope.launch(dispatcher.io) {
            repository.smsCodeVerification(number, code).collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        _dataVerify.postValue(
                            Data.success()
                        )
                    }
                    is ApiResponse.Error -> {
                        _dataVerify.postValue(
                            Data.error(response.error)
                        )
                    }
                }
            }
        }
    }
}
