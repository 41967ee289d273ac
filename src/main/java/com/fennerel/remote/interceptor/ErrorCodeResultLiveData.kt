package com.fennerel.remote.interceptor

import com.fennerel.commonCore.ErrorCodeResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The status code of the latest failed backend response, shared app wide (426: the app must be
 * updated; 484: an eSIM order is already being processed). Starts at ErrorCodeResult(0).
 */
class ErrorCodeResultLiveData {
    private val _result = MutableStateFlow(ErrorCodeResult(0))
    val result: StateFlow<ErrorCodeResult> = _result.asStateFlow()

    fun post(errorCodeResult: ErrorCodeResult) {
        _result.value = errorCodeResult
    }
}
