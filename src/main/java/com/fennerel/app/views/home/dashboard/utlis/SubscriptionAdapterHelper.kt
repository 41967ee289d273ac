/*
 * Picks the drawable resource id for a subscription's dashboard icon by switching on its type enum
 * and returning an Int that callers use as a resource reference. Mobile voice types also depend on
 * ownership. The value-added group depends on the super type and hands VAS subscriptions to
 * OldVasMappings, the only branch that uses the context.
 */
package com.fennerel.app.views.home.dashboard.utlis

import android.content.Context
import com.fennerel.commonUI.R
import com.fennerel.domain.SubscriptionSuperType
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.isOwner
import com.fennerel.domain.vas.OldVasMappings

object SubscriptionAdapterHelper {
    fun getIcon(subscription: Subscription, context: Context) : Int {
        // The when is used as an expression with no else, so it must name every
        // SubscriptionType.Type constant; adding a constant stops compilation until it gets a
        // branch here.
        return when (subscription.type.typeEnum) {
            SubscriptionType.Type.MOBILE_VOICE_PREPAID,
            SubscriptionType.Type.MOBILE_VOICE_POSTPAID -> {
                if(subscription.isOwner()) R.drawable.ic_smartphone else R.drawable.ic_added_number_2
            }
            SubscriptionType.Type.MOBILE_BROADBAND -> R.drawable.ic_mobile_broadband
            SubscriptionType.Type.BROADBAND,
            SubscriptionType.Type.BROADBAND_FIBER,
            SubscriptionType.Type.PUBLIC_WIFI,
            SubscriptionType.Type.BROADBAND_FIXED_MOBILE,
            SubscriptionType.Type.BROADBAND_XDSL -> R.drawable.ic_wireless
            SubscriptionType.Type.TV -> R.drawable.ic_tv
            SubscriptionType.Type.LANDLINE_MOBILE,
            SubscriptionType.Type.BAS,
            SubscriptionType.Type.VOIP -> R.drawable.ic_phone
            SubscriptionType.Type.FENNEREL_PLAY -> R.drawable.ic_play
            SubscriptionType.Type.EMAIL -> R.drawable.ic_email
            SubscriptionType.Type.WATCH -> R.drawable.ic_smartphone
            SubscriptionType.Type.SECURITY_PACKAGE,
            SubscriptionType.Type.SMART_WIFI_PLUS,
            SubscriptionType.Type.BETTER_WIFI,
            SubscriptionType.Type.OTHER -> {
                // Non-VAS subscriptions of these types fall back to the generic smartphone icon.
                if (subscription.superType == SubscriptionSuperType.VAS) {
                    OldVasMappings.getVasIcon(subscription.type, context)
                } else {
                    R.drawable.ic_smartphone
                }
            }
        }
    }
}
