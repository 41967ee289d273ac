/*
 * Builds the navigation action from the prepaid top-up categories screen to the products screen.
 * It packs the chosen root group, screen name, optional subscription and mobile number into the
 * argument Bundle that the destination receives. Callers go through the companion factory, which
 * exposes the action only as NavDirections.
 */
package com.fennerel.app.views.refill

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.prepaid_topups.GroupItem
import java.io.Serializable

class PrepaidTopUpCategoriesFragmentDirections private constructor() {
  private data class ActionPrepaidTopUpCategoriesFragmentToPrepaidTopUpProductsFragment(
    val rootGroup: GroupItem,
    val screenName: String,
    val subscription: Subscription? = null,
    val mobileNumber: String? = ""
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_prepaidTopUpCategoriesFragment_to_prepaidTopUpProductsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
        result.putParcelable("subscription", this.subscription as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
        result.putSerializable("subscription", this.subscription as Serializable?)
      }
      result.putString("mobileNumber", this.mobileNumber)
      if (Parcelable::class.java.isAssignableFrom(GroupItem::class.java)) {
        result.putParcelable("rootGroup", this.rootGroup as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(GroupItem::class.java)) {
        result.putSerializable("rootGroup", this.rootGroup as Serializable)
      } else {
        throw UnsupportedOperationException(GroupItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("screenName", this.screenName)
      return result
    }
  }

  companion object {
    /**
     * The defaults mirror the data class. A call with only rootGroup and screenName yields a null
     * subscription and an empty mobileNumber.
     */
    fun actionPrepaidTopUpCategoriesFragmentToPrepaidTopUpProductsFragment(
      rootGroup: GroupItem,
      screenName: String,
      subscription: Subscription? = null,
      mobileNumber: String? = ""
    ): NavDirections =
        ActionPrepaidTopUpCategoriesFragmentToPrepaidTopUpProductsFragment(rootGroup, screenName,
        subscription, mobileNumber)
  }
}
