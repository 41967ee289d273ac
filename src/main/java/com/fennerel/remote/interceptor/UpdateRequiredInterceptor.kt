package com.fennerel.remote.interceptor

import com.fennerel.commonCore.ErrorCodeResult
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reports the status code of every failed response (4xx, 5xx) to [errorCodeResultLiveData]; the
 * screens react to 426 Upgrade Required by asking the user to update the app. The response itself
 * is passed on unchanged.
 */
class UpdateRequiredInterceptor(
    private val errorCodeResultLiveData: ErrorCodeResultLiveData
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code >= 400) {
            errorCodeResultLiveData.post(ErrorCodeResult(response.code))
        }
        return response
    }
}
