/*
 * Stores the current user's data consent choices in preferences and republishes them through a
 * shared flow. Writes go through setConsents, which persists the value, emits it to subscribers
 * and sends a summary log line; reads go straight to preferences.
 */
package com.fennerel.repository

import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.domain.Session
import com.fennerel.domain.consent.DataConsents

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

private const val TAG = "ConsentRepository"

class ConsentRepository(
    val appPreferenceUtils: AppPreferenceUtils,
    val session: Session,
    val commonRepository: CommonRepository
) : BaseRepository() {
    /**
     * Created on first access and seeded with whatever getConsents returns at that moment.
     */
    private val mutableConsentsFlow: MutableSharedFlow<DataConsents> by lazy {
        createSharedFlowCacheLast(getConsents())
    }

    val consentsFlow: SharedFlow<DataConsents> by lazy {
        mutableConsentsFlow
    }

    /**
     * Recomputed on every access from the session user, so each user id gets its own entry; a null
     * user yields the suffix null.
     */
    private val consentKey get() = "dataConsents_${session.user?.id}"
    fun setConsents(consent: DataConsents) {
        Logx.v(TAG, "setConsents: $consent")
        appPreferenceUtils.setModelSerializable(consentKey, consent)
        mutableConsentsFlow.tryEmit(consent)
        commonRepository.logToSplunk(
            "consent-setting",
            "necessary=true, functional=${consent.functional}, statistic=${consent.analytics}, marketing=${consent.marketing}",
            false
        )
    }

    val consents: DataConsents @JvmName("consentsValue") get() = getConsents()

    fun getConsents(): DataConsents =
        appPreferenceUtils.getModelSerializable<DataConsents>(consentKey) ?: DataConsents(false)

    fun hasAnswered() = appPreferenceUtils.contains(consentKey)
}
