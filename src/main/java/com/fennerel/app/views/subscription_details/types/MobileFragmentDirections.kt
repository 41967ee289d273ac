/*
 * Builds the navigation requests that lead away from the mobile subscription screen, with one
 * companion method for each destination. Each method wraps its arguments in a private data class
 * that implements NavDirections. That class pairs a fixed action id from R.id with a getter that
 * packs the arguments into a Bundle. An object argument is stored as Parcelable when its declared
 * type implements Parcelable, otherwise as Serializable, and the getter throws
 * UnsupportedOperationException if neither is true. Callers only ever see the NavDirections
 * interface, so the concrete classes can be built only through these methods.
 */
package com.fennerel.app.views.subscription_details.types

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.subscriptions.addons.Addon
import com.fennerel.domain.api.subscriptions.settings.SettingCategory
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated, so all use goes through the
 * companion object.
 */
class MobileFragmentDirections private constructor() {
  companion object {
    /**
     * The return type is the interface, so a caller can pass the result to navigation without
     * knowing which private class was built.
     */
    fun actionMobileFragmentToDataUsageHistoryFragment(subscription: Subscription):
        NavDirections = ActionMobileFragmentToDataUsageHistoryFragment(subscription)

    fun actionMobileFragmentToDisturbance(subscription: Subscription): NavDirections =
        ActionMobileFragmentToDisturbance(subscription)

    /**
     * Both arguments must be packable. If either type is neither Parcelable nor Serializable, the
     * error appears only when arguments is read, not when this method is called.
     */
    fun actionMobileFragmentToAddon(subscription: Subscription, addon: Addon): NavDirections =
        ActionMobileFragmentToAddon(subscription, addon)

    fun actionMobileFragmentToSettings(subscription: Subscription, category: SettingCategory):
        NavDirections = ActionMobileFragmentToSettings(subscription, category)

    fun actionMobileFragmentToAliasFragment(subscription: Subscription): NavDirections =
        ActionMobileFragmentToAliasFragment(subscription)

    /**
     * simCard may be null, while the two flags are always set. All four values go into one Bundle,
     * each under its own key.
     */
    fun actionMobileFragmentToManageSimFragment(
      subscription: Subscription,
      simCard: SimCard?,
      hasSimData: Boolean,
      shouldLock: Boolean
    ): NavDirections = ActionMobileFragmentToManageSimFragment(subscription, simCard, hasSimData,
        shouldLock)

    fun actionMobileFragmentToOrderSimStartFragment(subscription: Subscription): NavDirections =
        ActionMobileFragmentToOrderSimStartFragment(subscription)

    fun actionMobileFragmentToCancelSubscription(navGraphId: Int): NavDirections =
        ActionMobileFragmentToCancelSubscription(navGraphId)
  }

  /**
   * As a data class, two instances holding equal subscriptions compare equal, so navigation
   * requests can be compared by value.
   */
  private data class ActionMobileFragmentToDataUsageHistoryFragment(
    val subscription: Subscription
  ) : NavDirections {
    /**
     * The id is the same for every instance of this class, whichever subscription it carries.
     */
    override val actionId: Int = R.id.action_mobileFragment_to_dataUsageHistoryFragment

    /**
     * This is a getter, so each read builds a new Bundle from the current field values instead of
     * reusing an earlier one.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // The check runs on the declared class, not on the object itself. Parcelable is tried first,
      // so a type that implements both interfaces is always stored as Parcelable.
      if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putParcelable("subscription", subscription as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
        result.putSerializable("subscription", subscription as Serializable)
      } else {
        // This branch runs only when Subscription implements neither interface. The exception is
        // thrown when the arguments are read, not when the directions object is built.
        throw UnsupportedOperationException(Subscription::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionMobileFragmentToDisturbance(
    val subscription: Subscription
  ) : NavDirections {
    override val actionId: Int = R.id.action_mobileFragment_to_disturbance

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putParcelable("subscription", subscription as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
        result.putSerializable("subscription", subscription as Serializable)
      } else {
        throw UnsupportedOperationException(Subscription::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionMobileFragmentToAddon(
    val subscription: Subscription,
    val addon: Addon
  ) : NavDirections {
    override val actionId: Int = R.id.action_mobileFragment_to_addon

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putParcelable("subscription", subscription as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
        result.putSerializable("subscription", subscription as Serializable)
      } else {
        throw UnsupportedOperationException(Subscription::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The addon is packed after the subscription, under its own key. If Addon fails both checks,
      // the exception propagates and the partly filled Bundle is never returned.
      if (Parcelable::class.java.isAssignableFrom(Addon::class.java)) {
        result.putParcelable("addon", addon as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Addon::class.java)) {
        result.putSerializable("addon", addon as Serializable)
      } else {
        throw UnsupportedOperationException(Addon::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionMobileFragmentToSettings(
    val subscription: Subscription,
    val category: SettingCategory
  ) : NavDirections {
    override val actionId: Int = R.id.action_mobileFragment_to_settings

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putParcelable("subscription", subscription as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
        result.putSerializable("subscription", subscription as Serializable)
      } else {
        throw UnsupportedOperationException(Subscription::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The category follows the same rule, with Parcelable chosen ahead of Serializable. The
      // destination can find the value only under this exact key string.
      if (Parcelable::class.java.isAssignableFrom(SettingCategory::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putParcelable("category", category as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SettingCategory::class.java)) {
        result.putSerializable("category", category as Serializable)
      } else {
        throw UnsupportedOperationException(SettingCategory::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionMobileFragmentToAliasFragment(
    val subscription: Subscription
  ) : NavDirections {
    override val actionId: Int = R.id.action_mobileFragment_to_aliasFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putParcelable("subscription", subscription as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
        result.putSerializable("subscription", subscription as Serializable)
      } else {
        throw UnsupportedOperationException(Subscription::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionMobileFragmentToManageSimFragment(
    val subscription: Subscription,
    val simCard: SimCard?,
    val hasSimData: Boolean,
    val shouldLock: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_mobileFragment_to_ManageSimFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putParcelable("subscription", subscription as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
        result.putSerializable("subscription", subscription as Serializable)
      } else {
        throw UnsupportedOperationException(Subscription::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The type check is on SimCard's class, so it still runs, and can still throw, when simCard
      // is null.
      if (Parcelable::class.java.isAssignableFrom(SimCard::class.java)) {
        // The cast is to the nullable type Parcelable?, so a null simCard passes the cast and null
        // is stored under the key instead of causing a cast error.
        result.putParcelable("simCard", simCard as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SimCard::class.java)) {
        result.putSerializable("simCard", simCard as Serializable?)
      } else {
        throw UnsupportedOperationException(SimCard::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Booleans are stored as primitives with no type check. For example, hasSimData = true and
      // shouldLock = false give two separate entries, true and false.
      result.putBoolean("hasSimData", hasSimData)
      result.putBoolean("shouldLock", shouldLock)
      return result
    }
  }

  private data class ActionMobileFragmentToOrderSimStartFragment(
    val subscription: Subscription
  ) : NavDirections {
    override val actionId: Int = R.id.action_mobileFragment_to_orderSimStartFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putParcelable("subscription", subscription as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
        result.putSerializable("subscription", subscription as Serializable)
      } else {
        throw UnsupportedOperationException(Subscription::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * This class carries only a navigation graph id, which is an Int, so its Bundle needs no
   * Parcelable or Serializable branch.
   */
  private data class ActionMobileFragmentToCancelSubscription(
    val navGraphId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_mobileFragment_to_cancelSubscription

    override val arguments: Bundle get() {
      val result = Bundle()
      // putInt stores the value as a primitive, and any Int, including 0 or a negative number, is
      // kept unchanged.
      result.putInt("navGraphId", navGraphId)
      return result
    }
  }
}
