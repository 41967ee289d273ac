/*
 * Builds the navigation directions for each route that leaves the subscriptions tab, with each
 * route's typed arguments packed into a Bundle. Callers use only the companion factory functions.
 * Each one wraps its parameters in a private data class that implements NavDirections, or in
 * ActionOnlyNavDirections when the route takes no argument. The navigation framework reads
 * actionId to pick the route and reads arguments to get the Bundle, and every read of arguments
 * builds a new Bundle. Object arguments are stored as Parcelable, or as Serializable if they are
 * not Parcelable, and a type that is neither makes that read throw.
 */
package com.fennerel.app.views.home.subscription

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.GenericBottomSheetData
import com.fennerel.domain.Usage
import com.fennerel.domain.api.Limit
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.readonly.ReadonlyMember
import com.fennerel.domain.readonly.ReadonlySubscription
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated. The companion functions are the
 * only entry point, and the action classes are private, so code outside sees only the
 * NavDirections interface.
 */
class SubscriptionTabFragmentDirections private constructor() {
  /**
   * Holds the three arguments for the distribute-surf route. Because this is a data class, two
   * instances with equal fields compare equal, so repeated taps with the same inputs produce equal
   * directions.
   */
  private data class ActionSubscriptionTabFragmentToDistributeSurf(
    val navigatedFrom: String,
    val subscription: Subscription,
    val usage: Usage,
  ) : NavDirections {
    /**
     * This is fixed per class, so each wrapper always maps to exactly one navigation action
     * regardless of its field values.
     */
    override val actionId: Int = R.id.action_subscriptionTabFragment_to_distributeSurf

    /**
     * Reads the fields in order: navigatedFrom first, then subscription, then usage. The Bundle is
     * local to this getter, so if a later type check throws, no partly filled Bundle is returned.
     * A successful read holds exactly three keys, for example navigatedFrom "home" plus the two
     * objects.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("navigatedFrom", this.navigatedFrom)
      // The check runs on the declared class, not the runtime instance, so it gives the same
      // branch on every call. Parcelable is tested first, so a type that implements both
      // interfaces is always stored through putParcelable.
      if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
        result.putParcelable("subscription", this.subscription as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
        result.putSerializable("subscription", this.subscription as Serializable)
      } else {
        // This is reached only when the declared type implements neither interface. The failure
        // surfaces when the Bundle is read, not when the factory function builds the directions
        // object.
        throw UnsupportedOperationException(Subscription::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Usage::class.java)) {
        result.putParcelable("usage", this.usage as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Usage::class.java)) {
        result.putSerializable("usage", this.usage as Serializable)
      } else {
        throw UnsupportedOperationException(Usage::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Carries a nav graph id, a title and bottom-sheet data for the extra-surf route. The two
   * integer-like values are plain Int and go in unchecked, so any value, including 0, is passed
   * through as given.
   */
  private data class ActionSubscriptionTabFragmentToExtraSurf(
    val navGraphId: Int,
    val title: String,
    val subData: GenericBottomSheetData,
  ) : NavDirections {
    override val actionId: Int = R.id.action_subscriptionTabFragment_to_extraSurf

    /**
     * Writes navGraphId, then title, then subData, giving three keys. The
     * Parcelable-or-Serializable dispatch applies only to subData, since Int and String have
     * direct Bundle setters.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("navGraphId", this.navGraphId)
      result.putString("title", this.title)
      if (Parcelable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
        result.putParcelable("subData", this.subData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
        result.putSerializable("subData", this.subData as Serializable)
      } else {
        throw UnsupportedOperationException(GenericBottomSheetData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Has a single argument, so the Bundle it yields contains only the "subscription" key.
   */
  private data class ActionSubscriptionTabFragmentToFixedServices(
    val subscription: Subscription,
  ) : NavDirections {
    override val actionId: Int = R.id.action_subscriptionTabFragment_to_fixed_services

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

  /**
   * Of the four fields, only subscription is non-null. simCard, usage and limits may all be null,
   * and the factory function defaults limits to null.
   */
  private data class ActionSubscriptionTabFragmentToMobileFragment(
    val subscription: Subscription,
    val simCard: SimCard?,
    val usage: Usage?,
    val limits: Array<Limit>?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_subscriptionTabFragment_to_mobileFragment

    /**
     * For nullable fields, the branch is still chosen by the declared class. The cast to a
     * nullable type lets a null value through, so the key is written with a null value rather than
     * left out. For example, a null simCard still gives a Bundle where containsKey("simCard") is
     * true.
     */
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
      if (Parcelable::class.java.isAssignableFrom(Usage::class.java)) {
        result.putParcelable("usage", this.usage as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Usage::class.java)) {
        result.putSerializable("usage", this.usage as Serializable?)
      } else {
        throw UnsupportedOperationException(Usage::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Arrays skip the Parcelable-or-Serializable class check that single objects get, and go
      // straight to putParcelableArray through an unchecked cast. A null array is stored under the
      // key as null.
      result.putParcelableArray("limits", this.limits as Array<Parcelable>?)
      return result
    }
  }

  /**
   * Same shape as the other single-subscription routes. Only the actionId distinguishes it from
   * the TV, fixed-services, web-mail and public-wifi wrappers.
   */
  private data class ActionSubscriptionTabFragmentToPlayFragment(
    val subscription: Subscription,
  ) : NavDirections {
    override val actionId: Int = R.id.action_subscriptionTabFragment_to_playFragment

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

  /**
   * Produces a one-key Bundle holding the subscription under "subscription" for the TV route.
   */
  private data class ActionSubscriptionTabFragmentToTVFragment(
    val subscription: Subscription,
  ) : NavDirections {
    override val actionId: Int = R.id.action_subscriptionTabFragment_to_TVFragment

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

  /**
   * This is the only route that also carries startDestinationId, so its Bundle has four keys:
   * navGraphId, title, startDestinationId and subData.
   */
  private data class ActionSubscriptionTabFragmentToTopUpSafeActivity(
    val navGraphId: Int,
    val title: String,
    val startDestinationId: Int,
    val subData: GenericBottomSheetData,
  ) : NavDirections {
    override val actionId: Int = R.id.action_subscriptionTabFragment_to_topUpSafeActivity

    /**
     * Both Int fields are written with putInt. The receiving side must read the same key strings,
     * because the Bundle is keyed by these literals and not by the factory parameter names.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("navGraphId", this.navGraphId)
      result.putString("title", this.title)
      result.putInt("startDestinationId", this.startDestinationId)
      if (Parcelable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
        result.putParcelable("subData", this.subData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
        result.putSerializable("subData", this.subData as Serializable)
      } else {
        throw UnsupportedOperationException(GenericBottomSheetData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * The parent array is nullable while the subscription is not. Because array fields in a data
   * class compare by reference, two instances holding different arrays with equal contents are not
   * equal.
   */
  private data class ActionSubscriptionTabFragmentToVasFragment(
    val subscription: Subscription,
    val parentsSubscriptions: Array<Subscription>?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_subscriptionTabFragment_to_vasFragment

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
      // Stored without a Serializable fallback, unlike the single subscription above it, so this
      // key always holds a Parcelable array or null.
      result.putParcelableArray("parentsSubscriptions", this.parentsSubscriptions as
          Array<Parcelable>?)
      return result
    }
  }

  /**
   * Wraps one subscription for the SIM-activation information route. Its action id uses the plural
   * tab name, which is a different resource from the singular-named ids.
   */
  private data class ActionSubscriptionsTabFragmentToActivateSimInformationFragment(
    val subscription: Subscription,
  ) : NavDirections {
    override val actionId: Int = R.id.action_subscriptionsTabFragment_to_activateSimInformationFragment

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

  /**
   * Has the same fields and Bundle layout as the value-added-service wrapper above, but fires a
   * different actionId, so the two are not interchangeable.
   */
  private data class ActionSubscriptionsTabFragmentToActivateVasFragment(
    val subscription: Subscription,
    val parentsSubscriptions: Array<Subscription>?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_subscriptionsTabFragment_to_activateVasFragment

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
      // A null parent list is written as a null entry under "parentsSubscriptions", so the key is
      // present but holds no array.
      result.putParcelableArray("parentsSubscriptions", this.parentsSubscriptions as
          Array<Parcelable>?)
      return result
    }
  }

  /**
   * Uses the same three-key layout as the extra-surf wrapper (navGraphId, title, subData), but
   * routes to the free top-up action.
   */
  private data class ActionSubscriptionsTabFragmentToFreeTopup(
    val navGraphId: Int,
    val title: String,
    val subData: GenericBottomSheetData,
  ) : NavDirections {
    override val actionId: Int = R.id.action_subscriptionsTabFragment_to_freeTopup

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("navGraphId", this.navGraphId)
      result.putString("title", this.title)
      if (Parcelable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
        result.putParcelable("subData", this.subData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
        result.putSerializable("subData", this.subData as Serializable)
      } else {
        throw UnsupportedOperationException(GenericBottomSheetData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * This is the only wrapper whose sole argument is nullable, so it can yield a Bundle whose
   * single key maps to null.
   */
  private data class ActionSubscriptionsTabFragmentToManageFragment(
    val subscriptions: Array<Subscription>?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_subscriptionsTabFragment_to_manageFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // This goes through the same unchecked array cast as the other array fields, with no class
      // check and no exception path in this getter.
      result.putParcelableArray("subscriptions", this.subscriptions as Array<Parcelable>?)
      return result
    }
  }

  /**
   * Packs one subscription for the public-wifi route. Errors surface only if Subscription
   * implements neither serialisation interface.
   */
  private data class ActionSubscriptionsTabFragmentToPublicWifiFragment(
    val subscription: Subscription,
  ) : NavDirections {
    override val actionId: Int = R.id.action_subscriptionsTabFragment_to_publicWifiFragment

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

  /**
   * This wrapper uses the read-only domain types rather than Subscription, and each of its two
   * objects gets its own class check.
   */
  private data class ActionSubscriptionsTabFragmentToReadonlyDetailsFragment(
    val member: ReadonlyMember,
    val subscription: ReadonlySubscription,
  ) : NavDirections {
    override val actionId: Int = R.id.action_subscriptionsTabFragment_to_readonlyDetailsFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // The member check runs before the subscription check, so if both types fail, the exception
      // names ReadonlyMember.
      if (Parcelable::class.java.isAssignableFrom(ReadonlyMember::class.java)) {
        result.putParcelable("member", this.member as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ReadonlyMember::class.java)) {
        result.putSerializable("member", this.member as Serializable)
      } else {
        throw UnsupportedOperationException(ReadonlyMember::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(ReadonlySubscription::class.java)) {
        result.putParcelable("subscription", this.subscription as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ReadonlySubscription::class.java)) {
        result.putSerializable("subscription", this.subscription as Serializable)
      } else {
        throw UnsupportedOperationException(ReadonlySubscription::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Produces a one-key Bundle holding the subscription for the web-mail route.
   */
  private data class ActionSubscriptionsTabFragmentToWebMailFragment(
    val subscription: Subscription,
  ) : NavDirections {
    override val actionId: Int = R.id.action_subscriptionsTabFragment_to_webMailFragment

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

  /**
   * The factories are ordered differently from the wrapper classes. Each one constructs a new
   * directions object and does no serialisation work itself, so type errors appear only when
   * arguments is read.
   */
  companion object {
    /**
     * Passes all three parameters positionally into the private wrapper. Swapping two arguments of
     * the same type would go unnoticed, since there are no runtime checks here.
     */
    fun actionSubscriptionTabFragmentToDistributeSurf(
      navigatedFrom: String,
      subscription: Subscription,
      usage: Usage,
    ): NavDirections = ActionSubscriptionTabFragmentToDistributeSurf(navigatedFrom, subscription,
        usage)

    /**
     * Builds the extra-surf directions from a graph id, a title and sheet data, all of which are
     * required.
     */
    fun actionSubscriptionTabFragmentToExtraSurf(
      navGraphId: Int,
      title: String,
      subData: GenericBottomSheetData,
    ): NavDirections = ActionSubscriptionTabFragmentToExtraSurf(navGraphId, title, subData)

    /**
     * The parameter named headerChooseNumber becomes the wrapper's title field and is stored under
     * "title", and bottomSheetData is stored under "subData". The parameter names do not affect
     * the Bundle keys.
     */
    fun actionSubscriptionTabFragmentToTopUpSafeActivity(
      navGraphId: Int,
      headerChooseNumber: String,
      startDestinationId: Int,
      bottomSheetData: GenericBottomSheetData,
    ): NavDirections = ActionSubscriptionTabFragmentToTopUpSafeActivity(navGraphId, headerChooseNumber,
        startDestinationId, bottomSheetData)

    /**
     * Requires both read-only objects to be non-null, matching the wrapper's non-null fields.
     */
    fun actionSubscriptionsTabFragmentToReadonlyDetailsFragment(
      member: ReadonlyMember,
      subscription: ReadonlySubscription,
    ): NavDirections = ActionSubscriptionsTabFragmentToReadonlyDetailsFragment(member,
        subscription)

    /**
     * headerLabel is stored under the key "title" and bottomSheetData under "subData", the same
     * keys the extra-surf route uses.
     */
    fun actionSubscriptionsTabFragmentToFreeTopup(
      navGraphId: Int,
      headerLabel: String,
      bottomSheetData: GenericBottomSheetData,
    ): NavDirections = ActionSubscriptionsTabFragmentToFreeTopup(navGraphId, headerLabel, bottomSheetData)

    /**
     * Accepts null and forwards it unchanged, producing a Bundle entry with a null value.
     */
    fun actionSubscriptionsTabFragmentToManageFragment(subscriptions: Array<Subscription>?):
        NavDirections = ActionSubscriptionsTabFragmentToManageFragment(subscriptions)

    /**
     * This route needs no arguments, so it uses the library's ActionOnlyNavDirections, which
     * carries only the action id and no per-route class.
     */
    fun actionSubscriptionsTabFragmentToAddNumberActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_subscriptionsTabFragment_to_addNumberActivity)

    fun actionSubscriptionsTabFragmentToReopenFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_subscriptionsTabFragment_to_reopenFragment)

    /**
     * Forwards one subscription into the SIM-activation information wrapper.
     */
    fun actionSubscriptionsTabFragmentToActivateSimInformationFragment(subscription: Subscription):
        NavDirections = ActionSubscriptionsTabFragmentToActivateSimInformationFragment(subscription)

    fun actionSubscriptionsTabFragmentToWebMailFragment(subscription: Subscription): NavDirections =
        ActionSubscriptionsTabFragmentToWebMailFragment(subscription)

    fun actionSubscriptionsTabFragmentToPublicWifiFragment(subscription: Subscription):
        NavDirections = ActionSubscriptionsTabFragmentToPublicWifiFragment(subscription)

    /**
     * Both parameters are forwarded positionally. The parent array may be null, while subscription
     * may not.
     */
    fun actionSubscriptionsTabFragmentToActivateVasFragment(
      subscription: Subscription,
      parentsSubscriptions: Array<Subscription>?,
    ): NavDirections = ActionSubscriptionsTabFragmentToActivateVasFragment(subscription,
        parentsSubscriptions)

    /**
     * Because limits defaults to null, callers may pass three arguments, and the Bundle then still
     * contains a "limits" key set to null.
     */
    fun actionSubscriptionTabFragmentToMobileFragment(
      subscription: Subscription,
      simCard: SimCard?,
      usage: Usage?,
      limits: Array<Limit>? = null,
    ): NavDirections = ActionSubscriptionTabFragmentToMobileFragment(subscription, simCard, usage,
        limits)

    /**
     * Creates the fixed-services directions from one required subscription.
     */
    fun actionSubscriptionTabFragmentToFixedServices(subscription: Subscription): NavDirections =
        ActionSubscriptionTabFragmentToFixedServices(subscription)

    fun actionSubscriptionTabFragmentToPlayFragment(subscription: Subscription): NavDirections =
        ActionSubscriptionTabFragmentToPlayFragment(subscription)

    fun actionSubscriptionTabFragmentToTVFragment(subscription: Subscription): NavDirections =
        ActionSubscriptionTabFragmentToTVFragment(subscription)

    /**
     * Builds the value-added-service directions. The parent list behaves exactly as in the
     * activate variant, but this one targets the other action id.
     */
    fun actionSubscriptionTabFragmentToVasFragment(
      subscription: Subscription,
      parentsSubscriptions: Array<Subscription>?,
    ): NavDirections = ActionSubscriptionTabFragmentToVasFragment(subscription, parentsSubscriptions)
  }
}
