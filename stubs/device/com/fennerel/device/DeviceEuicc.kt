// Device stand-in: the phone's embedded SIM (the eUICC and its system service, EuiccManager) under Robolectric.
package com.fennerel.device

import android.app.PendingIntent
import android.content.Intent
import android.telephony.euicc.DownloadableSubscription
import android.telephony.euicc.EuiccManager
import com.fennerel.backend.Backend
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEuiccManager

/**
 * A phone with an eSIM chip. A download takes the GSMA activation code ("1$<SM-DP+ address>$<matching id>"),
 * installs the profile it names and reports the result to the caller's callback, as the system service does:
 * a code that is not of that form is refused with EMBEDDED_SUBSCRIPTION_RESULT_ERROR.
 */
@Implements(EuiccManager::class)
class DeviceEuicc : ShadowEuiccManager() {
    companion object {
        /** Whether the phone has a usable eSIM chip. */
        @JvmStatic var enabled = true

        /** The profiles downloaded onto the chip: SM-DP+ address to matching id. */
        @JvmStatic val profiles = mutableListOf<Pair<String, String>>()
    }

    @Implementation
    protected override fun isEnabled(): Boolean = enabled

    @Implementation
    protected fun downloadSubscription(
        subscription: DownloadableSubscription,
        switchAfterDownload: Boolean,
        callbackIntent: PendingIntent,
    ) {
        val parts = subscription.encodedActivationCode?.split('$').orEmpty()
        val valid = enabled && parts.size >= 3 && parts[0] == "1" && parts[1].isNotBlank() && parts[2].isNotBlank()
        if (valid) {
            profiles += parts[1] to parts[2]
            // the SM-DP+ that handed over the profile lets the operator's network take it into use
            Backend.shared().esimInstalled(parts[2])
        }
        val result = if (valid) EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK else EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_ERROR
        val intent = Intent(shadowOf(callbackIntent).savedIntent)
        val app = RuntimeEnvironment.getApplication()
        app.sendOrderedBroadcast(intent, null, null, null, result, null, null)
    }
}
