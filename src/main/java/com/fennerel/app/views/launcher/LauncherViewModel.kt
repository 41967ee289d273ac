package com.fennerel.app.views.launcher

import androidx.lifecycle.ViewModel
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.fennerel.app.data.repository.CMSRepository
import com.fennerel.app.data.repository.LoginRepository
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.TimeMeasure
import com.fennerel.commonCore.logx.Logx
import com.fennerel.domain.FeatureToggle
import com.fennerel.domain.ImageUrl
import com.fennerel.domain.Session
import com.fennerel.domain.api.CmsResponse
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.FeatureTogglesRepository
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.firstSuccessOrError
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.withTimeoutOrNull

class LauncherViewModel(
    private val session: Session,
    private val cmsRepository: CMSRepository,
    private val stringsRepository: StringsRepository,
    private val loginRepository: LoginRepository,
    private val featureTogglesRepository: FeatureTogglesRepository,
    private val dispatcher: AppDispatchers
) : ViewModel() {
    private val TAG = "LauncherViewModel"

    fun fetchCMS(): Flow<Data<CmsResponse>> = flow {
        val start = TimeMeasure()
        // single() throws unless the repository flow emits exactly one response, so an empty or
        // multi-value flow fails this flow instead of emitting.
        val result = when(val response = cmsRepository.getCms().single()!!) {
            is ApiResponse.Success -> Data.success(response.body)
            is ApiResponse.Error -> Data.error(response.error)
        }
        Logx.v(TAG, "fetchCMS (success: ${result.isSuccess()}, took: $start)")
        emit(result)
    }.flowOn(dispatcher.io)

    fun fetchFeatureToggles(): Flow<Data<Set<FeatureToggle>>> = flow {
        emitAll(featureTogglesRepository.getFeatureToggles(true))
    }.flowOn(dispatcher.io)

    fun setupStrings(): Flow<Unit> = flow {
        stringsRepository.setup()
        // Emits only after setup returns, so collectors can order later steps after it.
        emit(Unit)
    }.flowOn(dispatcher.io)

    /**
     * [fetchLoginBackgroundImage] will call [loginRepository] to get the url of the background image, that we want to show.
     * If there is a url, it will load the image with Picasso and finish with whether the load succeeded; without a url
     * it finishes with true right away. If nothing is known after [timeoutMs], it will return with false.
     *
     * @param timeoutMs Milliseconds to wait for Picasso to load the image
     */
    fun fetchLoginBackgroundImage(timeoutMs: Long): Flow<Boolean> = flow {
        val start = TimeMeasure()
        // Picasso reports through a callback, so this deferred bridges it to the coroutine; only
        // the first complete call takes effect.
        val result = CompletableDeferred<Boolean>()

        val imageUrl: ImageUrl? = loginRepository.getLoginBackgroundUrl()
            .firstSuccessOrError()?.successOrNull()
        // Without a url there is nothing to wait for, so the result is true and no timeout is
        // spent.
        if (imageUrl?.url == null) {
            result.complete(true)
        } else {
            // fetch() loads into Picasso's cache with no target, so a later load of the same url
            // can show it at once.
            Picasso.get().load(imageUrl.url).fetch(object : Callback {
                override fun onSuccess() {
                    result.complete(true)
                }

                override fun onError(e: Exception?) {
                    result.complete(false)
                }
            })
        }

        // Advance after receiving image load or forced after a certain timeout
        val loadedImageSuccessfully = (withTimeoutOrNull(timeoutMs) { result.await() } ?: false)
        // On timeout the result is false, but the Picasso fetch is not cancelled and may still
        // complete into the cache later.
        Logx.v(TAG, "fetchLoginBackgroundImage (success: $loadedImageSuccessfully, took: $start)")
        emit(loadedImageSuccessfully)
    }.flowOn(dispatcher.io)
}
