/*
 * Drives on-device eSIM activation by fetching the eSIM config for an MSISDN, building an
 * activation code and asking EuiccManager to download and switch to the profile, with results
 * arriving as broadcasts to a receiver this class registers on the application context. initialize
 * must run first: it registers that receiver, ties its unregistering to viewModelScope
 * cancellation, and starts listening for resolution-activity results. Each download result is
 * turned into a success or error on activateEsimFlow, or, for a resolvable error, into a
 * ResolutionActivityInfo event so the UI can start the system resolution screen, whose own
 * callback comes back to the same receiver.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.local

import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.telephony.euicc.DownloadableSubscription
import android.telephony.euicc.EuiccManager
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.fennerel.app.core.ActivityResult
import com.fennerel.app.core.ActivityResultFlow
import com.fennerel.app.core.logging.dump
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.SubscriptionDetailsRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonCore.logx.Logx
import com.fennerel.domain.api.EsimConfig
import com.fennerel.domain.api.Subscription
import com.fennerel.repository.CommonRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.toData
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.sequences.asSequence
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LocalEsimActivateViewModel(
    val subscriptionDetailsRepository: SubscriptionDetailsRepository,
    val dispatchers: AppDispatchers,
    val app: Application,
    val activityResultFlow: ActivityResultFlow,
    val commonRepository: CommonRepository,
    linksRepository: LinksRepository,
) : BaseViewModel(linksRepository, dispatchers) {
    private val TAG = "LocalEsimActivateViewModel"

    /**
     * Carries the final outcome, success or error, of both the fetch and the download, for the UI
     * to observe.
     */
    private val _activateEsimFlow = createSharedFlowCacheLast<Data<Unit>>()
    val activateEsimFlow = _activateEsimFlow.asSharedFlow()

    /**
     * Emitted only on a resolvable download error, carrying what the UI needs to start the
     * resolution activity.
     */
    private val _startResolutionActivity = createSharedFlowNoCache<ResolutionActivityInfo>()
    val startResolutionActivity = _startResolutionActivity.asSharedFlow()

    private val _keepScreenAwake = createSharedFlowCacheLast(true)
    val keepScreenAwake = _keepScreenAwake.asSharedFlow()

    /**
     * Both action strings must match createIntentFilter and the intents built below, or callbacks
     * never reach onReceive.
     */
    val intentActionDownload = "downloadSubscriptionEsim"
    val intentActionResolve = "resolveEsim"
    /**
     * Shared by both callback PendingIntents and used in onResolutionActivityResult to drop
     * results meant for other requests.
     */
    val requestCode = -1927278316

    /**
     * Lets unregisterReceiver act at most once, whether it runs from a success result or from
     * scope cancellation.
     */
    val isBroadcastReceiverRegistered = AtomicBoolean(false)
    val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The detailed code is optional; when absent, null is passed on so the error message
            // shows no byte breakdown.
            val detailedCode = if (intent.hasExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_DETAILED_CODE)) {
                intent.getIntExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_DETAILED_CODE, 0)
            } else {
                null
            }
            when (intent.action) {
                // resultCode here is the BroadcastReceiver's result code, which the system sets
                // when it fires the callback PendingIntent.
                intentActionDownload -> onResultIntent(resultCode, detailedCode, intent)
                intentActionResolve -> onResultIntent(resultCode, detailedCode, intent)
            }
        }
    }

    fun initialize() {
        val intentFilter = createIntentFilter()
        Logx.v(TAG, "Register receiver (actions: ${intentFilter.actionsIterator().asSequence().toList()})")
        isBroadcastReceiverRegistered.set(true)
        // On SDK levels below O the flag is still set but no receiver is registered, so no
        // download result arrives there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                // From Tiramisu on, the receiver is registered as not exported, so other apps
                // cannot send it these actions.
                app.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                app.registerReceiver(broadcastReceiver, intentFilter)
            }
        }

        // Suspends until the ViewModel's scope is cancelled; runCatching swallows the
        // CancellationException so the unregister call after it still runs.
        viewModelScope.launch(dispatchers.main) {
            runCatching {
                awaitCancellation()
            }
            unregisterReceiver()
        }

        viewModelScope.launch(dispatchers.main) {
            activityResultFlow.resultFlow.collect {
                onResolutionActivityResult(it)
            }
        }
    }

    fun toggleKeepScreenAwake(enabled: Boolean) {
        _keepScreenAwake.tryEmit(enabled)
    }

    /**
     * Uses only the first value of the repository flow; on success the download starts from this
     * IO coroutine, otherwise the error goes straight to activateEsimFlow.
     */
    fun fetchEsimInfo(msisdn: String) = viewModelScope.launch(dispatchers.io) {
        val dataFlow = subscriptionDetailsRepository.getEsimInfo(msisdn)
        val data = dataFlow.first().toData()
        Log.v(TAG, "info: $data")
        if (data.isSuccess()) {
            with(data.requireSuccess().config) {
                downloadSubscriptionEuicc(this)
            }
        } else {
            _activateEsimFlow.tryEmit(data.requireErrorData())
        }
    }

    fun downloadSubscriptionEuicc(config: EsimConfig) {
        // On SDK levels below P the download is not attempted and only a toast is shown, posted on
        // the main dispatcher.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            val downloadableSubscription = DownloadableSubscription.forActivationCode(createActivationCode(config))
            val intent = Intent(intentActionDownload)
            // Setting the package makes the callback broadcast explicit to this app.
            intent.setPackage(app.applicationContext.packageName)
            val callbackIntent =
                PendingIntent.getBroadcast(
                    app,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
                )
            val euiccManager = app.getSystemService(Context.EUICC_SERVICE) as EuiccManager

            euiccManager.downloadSubscription(
                downloadableSubscription,
                true,
                callbackIntent,
            )
        } else {
            viewModelScope.launch(dispatchers.main) {
                Toast.makeText(
                    app.baseContext,
                    "You need at least Android version 10 to download an eSIM.",
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    }

    private fun createActivationCode(config: EsimConfig): String {
        // Joins the parts with dollar signs after a leading 1; for address A and matching ID M it
        // yields "1$A$M".
        return "1$" + "${config.address}" + "$" + "${config.matchingID}"
    }

    fun onResultIntent(resultCode: Int, detailCode: Int?, resultIntent: Intent) {
        Logx.v(TAG, "onResultIntent (result code: $resultCode (${downloadEsimResultCodeToString(resultCode)}), " +
                "detail code: $detailCode, extras: ${resultIntent.extras.dump()})")
        // Result codes other than these three are logged above but produce no emission.
        when (resultCode) {
            EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK -> {
                // Unregistered only on success, so the receiver stays active while a resolvable
                // error is being resolved.
                unregisterReceiver()
                _activateEsimFlow.tryEmit(Data.success(Unit))

                // Log success activation
                commonRepository.logToSplunk(
                    "esim_local_activation_success",
                    "model: ${Build.MODEL}, device: ${Build.DEVICE}, " +
                            "manufacturer: ${Build.MANUFACTURER}, android version: ${Build.VERSION.SDK_INT}",
                    false
                )
            }

            EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR -> {
                // The resolution callback uses a different action, so this PendingIntent is
                // distinct from the download one despite sharing requestCode; its broadcast comes
                // back through onResultIntent.
                val resolutionIntent = Intent(intentActionResolve)
                resolutionIntent.setPackage(app.applicationContext.packageName)
                _startResolutionActivity.tryEmit(
                    ResolutionActivityInfo(
                        requestCode,
                        originalResultIntent = resultIntent,
                        pendingIntent = PendingIntent.getBroadcast(
                            app,
                            requestCode,
                            resolutionIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
                        )
                    )
                )
            }

            EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_ERROR -> {
                // The exception is emitted, reported and its message sent to the remote log, in
                // that order.
                val exception = createEsimErrorException(resultIntent, detailCode, resultCode)
                _activateEsimFlow.tryEmit(Data.error(exception))
                Logx.eReport(exception)

                // Log failed activation
                commonRepository.logToSplunk(
                    "esim_local_activation_error",
                    exception.message,
                    true,
                )
            }
        }
    }

    private fun createEsimErrorException(
        resultIntent: Intent,
        detailedCode: Int?,
        resultCode: Int,
    ): ActivateEsimException {
        // Extras may be null; each lookup below then prints null rather than failing.
        val extras = resultIntent.extras
        val detailDetailOperationByteCode = getOperationCodeFromDetailCode(detailedCode)
        val detailDetailReasonByteCode = getReasonCodeFromDetailCode(detailedCode)

        // trimMargin strips everything up to and including each leading pipe, so the message lines
        // start flush.
        return ActivateEsimException(
            """Activate esim failed (
                            |result code: $resultCode (${downloadEsimResultCodeToString(resultCode)}), 
                            |detail code: $detailedCode, 
                            |
                            |detail operation byte code: $detailDetailOperationByteCode, 
                            |detail op code name: ${detailDetailOperationByteCode?.let { downloadEsim_detail_OperationByteCodeNameMapping(it) }}, 
                            |
                            |detail reason byte code: $detailDetailReasonByteCode, 
                            |detail reason byte code name: ${detailDetailReasonByteCode?.let { downloadEsim_detail_ReasonByteCodeNameMapping(it) }}, 
                            |
                            |subject code: ${extras?.getString(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_SMDX_SUBJECT_CODE)}, 
                            |subject code detail: ${extras?.getString(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_SMDX_SUBJECT_CODE)?.let { downloadEsim_SMDX_Error_Operation_Codes(it) }}, 
                            |
                            |reason code: ${extras?.getString(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_SMDX_REASON_CODE)}, 
                            |reason code detail: ${extras?.getString(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_SMDX_REASON_CODE)?.let { downloadEsim_SMDX_Error_Reason_Codes(it) }}, 
                            |
                            |intent: $resultIntent, 
                            |intent extras: $extras)
            """.trimMargin()
        )
    }

    private fun getOperationCodeFromDetailCode(detailedCode: Int?): Int? {
        // Takes the top byte of the detailed code: for 0x05000008 this gives 5. Since shr keeps
        // the sign, a code with its top bit set yields a negative value.
        return detailedCode?.shr(24)
    }

    private fun getReasonCodeFromDetailCode(detailedCode: Int?): Int? {
        // Keeps the lower three bytes: for 0x05000008 this gives 8.
        return detailedCode?.and(0xFFFFFF)
    }

    internal fun onResolutionActivityResult(result: ActivityResult) {
        Logx.v(TAG, "onResolutionActivityResult (result: $result)")
        // Results for other request codes are ignored. A successful result emits nothing, because
        // the outcome arrives later as a resolve-action broadcast.
        if (result.requestCode != requestCode) return
        if (!result.isSuccess) {
            val e = ActivateEsimException("Resolution activity failed $result")
            _activateEsimFlow.tryEmit(Data.error(e))
            Logx.eReport(e)
        }
    }

    /**
     * Workaround to avoid `IllegalArgumentException: Receiver not registered` if the receiver
     * has already been unregistered.
     */
    fun unregisterReceiver() {
        if (isBroadcastReceiverRegistered.getAndSet(false)) {
            Logx.v(TAG, "Unregister receiver")
            runCatching {
                app.unregisterReceiver(broadcastReceiver)
            }.onFailure {
                Logx.ee(TAG, it, "Failed to unregister!")
            }
        }
    }

    /**
     * Registers both actions on one filter, so a single receiver handles the initial download and
     * any resolution callback.
     */
    fun createIntentFilter(): IntentFilter {
        return IntentFilter().apply {
            addAction(intentActionDownload)
            addAction(intentActionResolve)
        }
    }

    fun navigateToSuccessView(subscription: Subscription) {
        // Passes the subscription as the navigation argument of the success screen.
        navigateToFragmentDirection(
            LocalEsimActivateFragmentDirections.actionLocalEsimActivateFragmentToLocalEsimActivationSuccessFragment(
                subscription,
            ),
        )
    }

    /**
     * requestCode lets the returned activity result be matched, originalResultIntent is the error
     * broadcast being resolved, and pendingIntent is the callback for the resolution outcome.
     */
    data class ResolutionActivityInfo(
        val requestCode: Int,
        val originalResultIntent: Intent,
        val pendingIntent: PendingIntent,
    )
}
