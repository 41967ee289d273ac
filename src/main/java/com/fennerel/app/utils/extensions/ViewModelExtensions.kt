/*
 * Maps an ApiResponse onto a LiveData holding Data: a success body is cast to T, handed to succeed
 * and then posted, while an error calls failed and posts Data.error.
 */
package com.fennerel.app.utils.extensions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fennerel.remote.ApiResponse
import com.fennerel.repository.utils.Data

fun <T> ViewModel.mapResponse(
    data: MutableLiveData<Data<T>>,
    response: ApiResponse<*>,
    succeed: ((T) -> Unit)? = null,
    failed: (() -> Unit)? = null
) {
    when (response) {
        is ApiResponse.Success -> {
            val retrofitData = response.body as T
            succeed?.invoke(retrofitData)
            // postValue allows this to be called off the main thread.
            data.postValue(Data.success(retrofitData))
        }
        is ApiResponse.Error -> {
            failed?.invoke()
            data.postValue(Data.error(response.error))
        }
    }
}
