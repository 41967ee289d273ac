/*
 * Builds the navigation action that carries a Subscription from the reset-password screen to the
 * generate-password screen. The outer constructor and the action class are private, so the
 * companion factory is the only way to get one. The action takes its destination id from R and
 * packs the subscription into a new Bundle under "subscription" each time arguments is read.
 */
package com.fennerel.app.views.subscription_details.public_wifi

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import java.io.Serializable

public class PublicWifiResetPasswordFragmentDirections private constructor() {
  private data class ActionPublicWifiResetPasswordFragmentToPublicWifiGeneratePasswordFragment(
    public val subscription: Subscription
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_publicWifiResetPasswordFragment_to_publicWifiGeneratePasswordFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The check is on the Subscription class, not the instance, so every call takes the same
        // branch; Parcelable wins if both apply.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
          result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          result.putSerializable("subscription", this.subscription as Serializable)
        } else {
          throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun
        actionPublicWifiResetPasswordFragmentToPublicWifiGeneratePasswordFragment(subscription: Subscription):
        NavDirections =
        ActionPublicWifiResetPasswordFragmentToPublicWifiGeneratePasswordFragment(subscription)
  }
}
