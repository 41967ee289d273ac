/*
 * Builds the navigation action from the add-new-number top-up screen to the top-up categories
 * screen, carrying a user id, a screen name, an optional subscription and a mobile number. The
 * constructors are private, so callers get the action only through the companion factory, which
 * returns it typed as plain NavDirections. The argument Bundle is rebuilt from the stored fields
 * on every read of arguments.
 */
package com.fennerel.app.views.refill

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import java.io.Serializable

class PrepaidTopUpAddNewNumberFragmentDirections private constructor() {
  private data class ActionPrepaidTopUpAddNewNumberFragmentToPrepaidTopUpCategoriesFragment(
    public val userId: String,
    public val screenName: String,
    public val subscription: Subscription? = null,
    public val mobileNumber: String? = "",
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_prepaidTopUpAddNewNumberFragment_to_prepaidTopUpCategoriesFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Reflection picks the Bundle call from the type Subscription implements. If it is neither
        // Parcelable nor Serializable, no subscription key is written at all.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
          result.putParcelable("subscription", this.subscription as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          result.putSerializable("subscription", this.subscription as Serializable?)
        }
        result.putString("mobileNumber", this.mobileNumber)
        result.putString("userId", this.userId)
        result.putString("screenName", this.screenName)
        return result
      }
  }

  public companion object {
    public fun actionPrepaidTopUpAddNewNumberFragmentToPrepaidTopUpCategoriesFragment(
      userId: String,
      screenName: String,
      subscription: Subscription? = null,
      mobileNumber: String? = "",
    ): NavDirections =
        ActionPrepaidTopUpAddNewNumberFragmentToPrepaidTopUpCategoriesFragment(userId, screenName,
            subscription, mobileNumber)
  }
}
