/*
 * Packages the arguments for moving from the top-up products screen to the payment screen as a
 * navigation action. The companion factory builds a private NavDirections holder from a product,
 * screen name, root group and an optional subscription and mobile number. Each read of its
 * arguments builds a new Bundle, choosing per type at runtime whether to store a value as
 * Parcelable or Serializable. A type that is neither fails for the product or root group, but the
 * subscription is then just left out.
 */
package com.fennerel.app.views.refill

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.prepaid_topups.GroupItem
import com.fennerel.domain.prepaid_topups.ProductItem
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class PrepaidTopUpProductsFragmentDirections private constructor() {
  private data class ActionPrepaidTopUpProductsFragmentToPrepaidTopUpPaymentFragment(
    public val product: ProductItem,
    public val screenName: String,
    public val rootGroup: GroupItem,
    public val subscription: Subscription? = null,
    public val mobileNumber: String? = ""
  ) : NavDirections {
    /**
     * Identifies which action in the navigation graph these arguments go with.
     */
    public override val actionId: Int = R.id.action_prepaidTopUpProductsFragment_to_prepaidTopUpPaymentFragment

    /**
     * The casts can't be proven statically; the isAssignableFrom checks decide at runtime which
     * one runs.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null subscription is still written under its key; if Subscription were neither
        // Parcelable nor Serializable, the key would be absent instead of throwing.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
          result.putParcelable("subscription", this.subscription as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          result.putSerializable("subscription", this.subscription as Serializable?)
        }
        // Defaults to an empty string rather than null, so the key is present unless a caller
        // passes null explicitly.
        result.putString("mobileNumber", this.mobileNumber)
        if (Parcelable::class.java.isAssignableFrom(ProductItem::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductItem::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          throw UnsupportedOperationException(ProductItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("screenName", this.screenName)
        if (Parcelable::class.java.isAssignableFrom(GroupItem::class.java)) {
          result.putParcelable("rootGroup", this.rootGroup as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GroupItem::class.java)) {
          result.putSerializable("rootGroup", this.rootGroup as Serializable)
        } else {
          throw UnsupportedOperationException(GroupItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public
        /**
         * Returns the interface type so callers never see the private holder class.
         */
        fun actionPrepaidTopUpProductsFragmentToPrepaidTopUpPaymentFragment(product: ProductItem,
        screenName: String,
        rootGroup: GroupItem,
        subscription: Subscription? = null,
        mobileNumber: String? = ""):
        NavDirections = ActionPrepaidTopUpProductsFragmentToPrepaidTopUpPaymentFragment(product,
        screenName, rootGroup, subscription, mobileNumber)
  }
}
