/*
 * Builds the navigation action from this screen to the update-addon destination, packing a
 * Subscription, an Addon and a Boolean flag into the action's argument Bundle. Callers get it only
 * through the companion factory, which returns the private data class typed as NavDirections.
 */
package com.fennerel.app.views.subscription_details.addons

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.subscriptions.addons.Addon
import java.io.Serializable

/**
 * The private constructor leaves the companion as the only entry point.
 */
class AddonFragmentDirections private constructor() {
  private data class ActionAddonFragmentToUpdateAddon(
    val subscription: Subscription,
    val addon: Addon,
    val actionActivate: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_addonFragment_to_updateAddon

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
      if (Parcelable::class.java.isAssignableFrom(Addon::class.java)) {
        result.putParcelable("addon", this.addon as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Addon::class.java)) {
        result.putSerializable("addon", this.addon as Serializable)
      } else {
        throw UnsupportedOperationException(Addon::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("actionActivate", this.actionActivate)
      return result
    }
  }

  companion object {
    /**
     * The activate parameter is stored as actionActivate, which is also its Bundle key.
     */
    fun actionAddonFragmentToUpdateAddon(
      subscription: Subscription,
      addon: Addon,
      activate: Boolean
    ): NavDirections = ActionAddonFragmentToUpdateAddon(subscription, addon, activate)
  }
}
