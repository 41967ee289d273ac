/*
 * Shows the push-notification onboarding screen in Compose and handles its two choices. Activate
 * asks for the notification permission. The permission result enables push in the marketing SDK
 * only when it is granted, logs the choice either way, and then finishes the host activity. Skip
 * finishes the activity without asking or logging.
 */
package com.fennerel.app.views.push

import android.Manifest
import android.annotation.TargetApi
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.events.PushActivationEvents
import com.fennerel.app.core.ui.BaseComposeFragment

class PushActivationFragment : BaseComposeFragment() {

    override val screen: String = "Push Notification Activation - Onboarding"

    /**
     * This is registered as a field initializer because activity result launchers must be
     * registered before the fragment is started.
     */
    private val permissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->

        if (isGranted) {
            SFMCSdk.requestSdk { sdk ->
                sdk.mp {
                    it.pushMessageManager.enablePush()
                }
            }
        }

        // This runs for both outcomes, so a denial is also recorded.
        sendAnalyticsEvent(PushActivationEvents.onPushChoice(isGranted))

        requireActivity().finish()
    }


    @Composable
    override fun createComposeComponent() {

        PushActivationContent(
            onClickActivate = ::onClickActivate,
            onClickSkip = ::onClickSkip
        )
    }


    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33, which is the level this method
     * is marked for.
     */
    @TargetApi(Build.VERSION_CODES.TIRAMISU)
    fun onClickActivate() {
        permissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    fun onClickSkip() {
        requireActivity().finish()
    }
}
