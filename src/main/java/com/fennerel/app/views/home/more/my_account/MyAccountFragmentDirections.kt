/*
 * Supplies the navigation action from the my-account screen to the contact-details editing screen.
 * The companion factory wraps a nullable ContactInfo in a private NavDirections whose actionId
 * names the action and whose arguments Bundle is rebuilt on every read.
 */
package com.fennerel.app.views.home.more.my_account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.account.ContactInfo
import java.io.Serializable

class MyAccountFragmentDirections private constructor() {
    private data class ActionMyAccountFragmentToUpdateContactDetailsFragment(
        val contactInfo: ContactInfo?
    ) : NavDirections {
        override val actionId: Int = R.id.action_myAccountFragment_to_UpdateContactDetailsFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // contactInfo is stored under "contactInfo", the same key MyAccountFragmentArgs
                // uses, trying Parcelable before Serializable and throwing if ContactInfo is
                // neither.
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

    companion object {
        fun actionMyAccountFragmentToUpdateContactDetailsFragment(contactInfo: ContactInfo?): NavDirections
                = ActionMyAccountFragmentToUpdateContactDetailsFragment(contactInfo)
    }
}
