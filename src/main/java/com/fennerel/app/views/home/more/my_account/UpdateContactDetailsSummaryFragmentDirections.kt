/*
 * Builds NavDirections for the one action from the summary screen to the transition screen. A
 * private data class holds the NewContactInfo, and callers get it only through the companion
 * factory, typed as NavDirections. The argument Bundle is rebuilt on each read of arguments, under
 * the key "newContactInfo".
 */
package com.fennerel.app.views.home.more.my_account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.account.NewContactInfo
import java.io.Serializable

class UpdateContactDetailsSummaryFragmentDirections private constructor() {
  private data class
      ActionUpdateContactDetailsSummaryFragmentToUpdateContactDetailsTransitionFragment(
      val newContactInfo: NewContactInfo?
  ) : NavDirections {
    // The NavController looks up this id in the navigation graph to find the destination.
    override val actionId: Int =
        R.id.action_updateContactDetailsSummaryFragment_to_updateContactDetailsTransitionFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable. If NewContactInfo is neither, the exception
        // is thrown when arguments is read during navigation, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(NewContactInfo::class.java)) {
          result.putParcelable("newContactInfo", this.newContactInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NewContactInfo::class.java)) {
          result.putSerializable("newContactInfo", this.newContactInfo as Serializable?)
        } else {
          throw UnsupportedOperationException(NewContactInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionUpdateContactDetailsSummaryFragmentToUpdateContactDetailsTransitionFragment(newContactInfo: NewContactInfo?):
        NavDirections = ActionUpdateContactDetailsSummaryFragmentToUpdateContactDetailsTransitionFragment(newContactInfo)
  }
}
