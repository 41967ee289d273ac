/*
 * Builds the navigation action from the public Wi-Fi screen to the reset-password screen. It puts
 * the subscription under the same "subscription" key that PublicWifiFragmentArgs reads. The
 * private constructor and the private data class leave the companion factory as the only entry
 * point, and it returns a plain NavDirections.
 */
package com.fennerel.app.views.subscription_details.public_wifi

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import java.io.Serializable

class PublicWifiFragmentDirections private constructor() {
    private data class ActionPublicWifiFragmentToPublicWifiResetPasswordFragment(
        val subscription: Subscription
    ) : NavDirections {
        /**
         * The action ID must exist in the navigation graph for navigate to succeed.
         */
        override val actionId: Int = R.id.action_publicWifiFragment_to_publicWifiResetPasswordFragment

        @Suppress("CHECKRESULT")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A new Bundle is built on every read of arguments, with the same
                // Parcelable-then-Serializable order as the args class.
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
        /**
         * Wraps the subscription in a NavDirections that callers pass to NavController.navigate.
         */
        fun actionPublicWifiFragmentToPublicWifiResetPasswordFragment(subscription: Subscription):
                NavDirections = ActionPublicWifiFragmentToPublicWifiResetPasswordFragment(subscription)
    }
}
