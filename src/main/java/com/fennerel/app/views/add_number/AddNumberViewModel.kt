/*
 * Takes a phone number, drops any cached user for it, then asks the repository to add it and
 * publishes the code length through LiveData as loading, success or error. Once the screen has a
 * code length, navigate formats the number and emits a navigation direction on a shared flow.
 */
package com.fennerel.app.views.add_number

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.fennerel.app.data.repository.AddUserRepository
import com.fennerel.app.utils.CachedUsers
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonUI.extensions.asFormattedNumber
import com.fennerel.domain.api.AddNumberCodeLength
import com.fennerel.domain.api.AddNumberIdentifier
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class AddNumberViewModel(
    val repository: AddUserRepository,
    private val dispatcher: AppDispatchers,
    private val cachedUsers: CachedUsers,
) : ViewModel() {

    internal val _codeLength = MutableLiveData<Data<AddNumberCodeLength>>()
    val codeLength: LiveData<Data<AddNumberCodeLength>> = _codeLength

    private val _navigation = createSharedFlowNoCache<NavDirections>()
    val navigation: SharedFlow<NavDirections> = _navigation.asSharedFlow()

    fun verifyNumberAndSend(number: String) {
        removeUserFromCacheIfNeeded(number)
        // Loading is posted before the coroutine starts, so observers see it before any result;
        // postValue is used because results arrive off the main thread.
        _codeLength.postValue(Data.loading())
        viewModelScope.launch(dispatcher.io) {
            val numberData = repository.addNumberAndGetCodeLength(AddNumberIdentifier(number))
            // Every emission of the repository flow posts a new state; postValue can merge values
            // posted close together, so observers may see only the latest.
            numberData.collect { response ->
                when (response) {
                    is ApiResponse.Success -> _codeLength.postValue(Data.success(response.body))
                    is ApiResponse.Error -> _codeLength.postValue(Data.error(response.error))
                }
            }
        }
    }

    fun navigate(number: String, codeLength: Int) {
        // Falls back to the raw input when formatting returns null.
        val formattedNumber = number.asFormattedNumber() ?: number
        val direction = AddNumberFragmentDirections.actionAddNumberFragmentToAddNumberCodeInputFragment(
            formattedNumber, codeLength
        )
        // The Boolean from tryEmit is ignored, so a direction that cannot be emitted without
        // suspending is dropped.
        _navigation.tryEmit(direction)
    }

    private fun removeUserFromCacheIfNeeded(number: String) {
        cachedUsers.removeUser(number)
    }

}
