/*
 * Builds the NavDirections for the three exits from the choose-number screen: the top-up
 * categories screen, the add-new-number screen and a confirmation dialog. Callers go through the
 * companion functions. Each returns a private data class that pairs an action ID from R with an
 * arguments Bundle. The Bundle is rebuilt on every read of arguments. The private constructor
 * leaves the outer class only as a holder for these factories.
 */
package com.fennerel.app.views.refill

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.core.dialogs.TwoOptionsDialog
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import java.io.Serializable

class PrepaidTopUpChooseNumberFragmentDirections private constructor() {
  private data class ActionPrepaidTopUpChooseNumberFragmentToPrepaidTopUpCategoriesFragment(
    val userId: String,
    val screenName: String,
    val subscription: Subscription? = null,
    val mobileNumber: String? = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_prepaidTopUpChooseNumberFragment_to_prepaidTopUpCategoriesFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type check picks Parcelable over Serializable. If Subscription were neither, the
        // subscription would be left out of the Bundle without any error.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
          result.putParcelable("subscription", this.subscription as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          result.putSerializable("subscription", this.subscription as Serializable?)
        }
        // mobileNumber defaults to an empty string but may be null, and a null is stored under the
        // key as is.
        result.putString("mobileNumber", this.mobileNumber)
        result.putString("userId", this.userId)
        result.putString("screenName", this.screenName)
        return result
      }
  }

  /**
   * Both arguments default to empty strings, so this action can be created with no arguments at
   * all.
   */
  private data class
      ActionPrepaidTopUpChooseNumberFragmentToPrepaidTopUpAddNewNumberFragment(
    val userId: String = "",
    val screenName: String = ""
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_prepaidTopUpChooseNumberFragment_to_prepaidTopUpAddNewNumberFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("userId", this.userId)
        result.putString("screenName", this.screenName)
        return result
      }
  }

  private data class ActionPrepaidTopUpChooseNumberFragmentToConfirmationDialog(
    val `dialog`: TwoOptionsDialog
  ) : NavDirections {
    override val actionId: Int = R.id.action_prepaidTopUpChooseNumberFragment_to_confirmationDialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The dialog argument is required, so the cast has no nullable form.
        if (Parcelable::class.java.isAssignableFrom(TwoOptionsDialog::class.java)) {
          result.putParcelable("dialog", this.dialog as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TwoOptionsDialog::class.java)) {
          result.putSerializable("dialog", this.dialog as Serializable)
        } else {
          // Unlike the subscription case, an unsupported type throws here, and it does so only
          // when arguments is read, not when the action is created.
          throw UnsupportedOperationException(TwoOptionsDialog::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * The defaults here match the data class defaults, so omitted arguments end up as a null
     * subscription and an empty mobileNumber.
     */
    fun actionPrepaidTopUpChooseNumberFragmentToPrepaidTopUpCategoriesFragment(
      userId: String,
      screenName: String,
      subscription: Subscription? = null,
      mobileNumber: String? = ""
    ): NavDirections =
        ActionPrepaidTopUpChooseNumberFragmentToPrepaidTopUpCategoriesFragment(userId, screenName,
        subscription, mobileNumber)

    fun actionPrepaidTopUpChooseNumberFragmentToPrepaidTopUpAddNewNumberFragment(
      userId: String = "",
      screenName: String = ""
    ): NavDirections =
        ActionPrepaidTopUpChooseNumberFragmentToPrepaidTopUpAddNewNumberFragment(userId, screenName)

    fun actionPrepaidTopUpChooseNumberFragmentToConfirmationDialog(
      `dialog`: TwoOptionsDialog
    ): NavDirections =
        ActionPrepaidTopUpChooseNumberFragmentToConfirmationDialog(dialog)
  }
}
