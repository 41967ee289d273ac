/*
 * Builds the NavDirections for two actions from the SIM start screen. One leads to the transition
 * screen with an msisdn string and a lock flag. The other leads back to the start screen itself
 * with the four values that ManageSimStartFragmentArgs reads. Callers use the companion functions,
 * which return the private action classes typed only as NavDirections.
 */
package com.fennerel.app.views.subscription_details.lock_sim

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import java.io.Serializable

/**
 * The private constructor blocks instantiation from outside, leaving the companion functions as
 * the entry point.
 */
class ManageSimStartFragmentDirections private constructor() {
  private data class ActionManageSimStartFragmentToManageSimTransitionFragment(
    val msisdn: String,
    val shouldLock: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_ManageSimStartFragment_to_ManageSimTransitionFragment

    /**
     * A new Bundle is created on every read of arguments, holding the keys msisdn and shouldLock.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("msisdn", this.msisdn)
      result.putBoolean("shouldLock", this.shouldLock)
      return result
    }
  }

  private data class ActionManageSimStartFragmentToManageSimStartFragment(
    val subscription: Subscription,
    val simCard: SimCard?,
    val hasSimData: Boolean,
    val shouldLock: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_ManageSimStartFragment_to_ManageSimStartFragment

    /**
     * Writes the same keys, with the same Parcelable-before-Serializable choice, as
     * ManageSimStartFragmentArgs.toBundle, so the start screen reached by this action can rebuild
     * its arguments with fromBundle. A null simCard is still written under its key.
     */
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
      if (Parcelable::class.java.isAssignableFrom(SimCard::class.java)) {
        result.putParcelable("simCard", this.simCard as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SimCard::class.java)) {
        result.putSerializable("simCard", this.simCard as Serializable?)
      } else {
        throw UnsupportedOperationException(SimCard::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("hasSimData", this.hasSimData)
      result.putBoolean("shouldLock", this.shouldLock)
      return result
    }
  }

  /**
   * Each factory wraps its parameters in a data class, so two calls with equal arguments return
   * equal directions objects.
   */
  companion object {
    fun actionManageSimStartFragmentToManageSimTransitionFragment(msisdn: String,
        shouldLock: Boolean): NavDirections =
        ActionManageSimStartFragmentToManageSimTransitionFragment(msisdn, shouldLock)

    fun actionManageSimStartFragmentToManageSimStartFragment(
      subscription: Subscription,
      simCard: SimCard?,
      hasSimData: Boolean,
      shouldLock: Boolean
    ): NavDirections = ActionManageSimStartFragmentToManageSimStartFragment(subscription, simCard,
        hasSimData, shouldLock)
  }
}
