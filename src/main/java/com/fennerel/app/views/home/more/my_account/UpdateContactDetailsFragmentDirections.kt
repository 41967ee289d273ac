/*
 * Builds the navigation action from the update-contact-details screen to its summary screen,
 * carrying the nullable contactInfo. Instances come only from the companion factory, because the
 * outer constructor and the action class are both private, and the factory returns the action
 * typed as NavDirections. The action pairs a fixed action id from R with a Bundle holding the
 * "contactInfo" key. That Bundle follows the same Parcelable-then-Serializable choice that
 * UpdateContactDetailsFragmentArgs.fromBundle reads back.
 */
package com.fennerel.app.views.home.more.my_account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.account.ContactInfo
import java.io.Serializable

public class UpdateContactDetailsFragmentDirections private constructor() {
  private data class ActionUpdateContactDetailsFragmentToUpdateContactDetailsSummaryFragment(
    public val contactInfo: ContactInfo?
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_updateContactDetailsFragment_to_UpdateContactDetailsSummaryFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read of arguments, so changes made to one returned
        // Bundle do not carry into the next read.
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java)) {
          result.putParcelable("contactInfo", this.contactInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
          result.putSerializable("contactInfo", this.contactInfo as Serializable?)
        } else {
          throw UnsupportedOperationException(ContactInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * Null is accepted; the resulting Bundle still holds the key with a null value, which
     * fromBundle accepts.
     */
    public fun actionUpdateContactDetailsFragmentToUpdateContactDetailsSummaryFragment(contactInfo:
        ContactInfo?): NavDirections =
        ActionUpdateContactDetailsFragmentToUpdateContactDetailsSummaryFragment(contactInfo)
  }
}
