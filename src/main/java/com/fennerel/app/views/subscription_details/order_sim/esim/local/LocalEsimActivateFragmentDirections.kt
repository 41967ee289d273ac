/*
 * Builds the navigation action from the local eSIM activation screen to its success screen,
 * carrying the Subscription. The public factory in the companion hides the private action class
 * and hands it out as NavDirections. The navigation controller reads that object's actionId and
 * arguments when it navigates.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.local

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import java.io.Serializable

class LocalEsimActivateFragmentDirections private constructor() {
    private data class ActionLocalEsimActivateFragmentToLocalEsimActivationSuccessFragment(
        val subscription: Subscription
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_localEsimActivateFragment_to_localEsimActivationSuccessFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
                result.putParcelable("subscription", this.subscription as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                result.putSerializable("subscription", this.subscription as Serializable)
            } else {
                throw UnsupportedOperationException(Subscription::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionLocalEsimActivateFragmentToLocalEsimActivationSuccessFragment(
            subscription: Subscription
        ): NavDirections =
                ActionLocalEsimActivateFragmentToLocalEsimActivationSuccessFragment(subscription)
    }
}
