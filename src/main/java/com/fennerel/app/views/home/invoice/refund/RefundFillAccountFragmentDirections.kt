/*
 * Builds the navigation requests that leave the refund account-filling screen: one opens bank
 * selection with a list of banks, the other opens the check form with the chosen organisation,
 * bank, account and contact details. Callers only use the companion factories, which return
 * private data classes typed as NavDirections. The navigation controller reads actionId and
 * arguments from them. The arguments Bundle is rebuilt from the stored values on every read, so
 * its keys must match the names the destination screens read.
 */
package com.fennerel.app.views.home.invoice.refund

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.Bank
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.api.BankAccount
import com.fennerel.domain.api.CharityOrganization
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; only its companion factories are
 * used.
 */
class RefundFillAccountFragmentDirections private constructor() {
    private data class ActionRefundFillAccountFragmentRefundSelectBankFragment(
        val banks: Array<Bank>?
    ) : NavDirections {
        override val actionId: Int = R.id.action_refundFillAccountFragment_refundSelectBankFragment

        @Suppress("UNCHECKED_CAST", "FINITE_BOUNDS_VIOLATION_IN_JAVA")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null array is stored as null under "banks". On the JVM the cast of the array
                // only succeeds when Bank is a Parcelable type; otherwise it throws
                // ClassCastException.
                result.putParcelableArray("banks", this.banks as Array<Parcelable>?)
                return result
            }
    }

    /**
     * Only contactInfo is required; the other three may be null and are still written to the
     * Bundle under their keys as null entries.
     */
    private data class ActionRefundFillAccountFragmentRefundCheckFormFragment(
        val charityOrganization: CharityOrganization?,
        val bank: Bank?,
        val account: BankAccount?,
        val contactInfo: ContactInfo
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_refundFillAccountFragment_refundCheckFormFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is made on the declared class rather than on the value, so it works
                // even when the value is null. Parcelable is preferred when a type is both
                // Parcelable and Serializable.
                if (Parcelable::class.java.isAssignableFrom(CharityOrganization::class.java)) {
                    result.putParcelable("charityOrganization", this.charityOrganization as
                            Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CharityOrganization::class.java)) {
                    result.putSerializable("charityOrganization", this.charityOrganization as
                            Serializable?)
                } else {
                    // This is thrown when arguments is read during navigation, not when the
                    // factory builds the object.
                    throw UnsupportedOperationException(CharityOrganization::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(Bank::class.java)) {
                    result.putParcelable("bank", this.bank as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Bank::class.java)) {
                    result.putSerializable("bank", this.bank as Serializable?)
                } else {
                    throw UnsupportedOperationException(Bank::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(BankAccount::class.java)) {
                    result.putParcelable("account", this.account as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(BankAccount::class.java)) {
                    result.putSerializable("account", this.account as Serializable?)
                } else {
                    throw UnsupportedOperationException(BankAccount::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java)) {
                    // contactInfo is non-null, so it is cast to a non-nullable Parcelable.
                    result.putParcelable("contactInfo", this.contactInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
                    result.putSerializable("contactInfo", this.contactInfo as Serializable)
                } else {
                    throw UnsupportedOperationException(ContactInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * This is the only way to create the bank-selection request, because the data class is
         * private.
         */
        fun actionRefundFillAccountFragmentRefundSelectBankFragment(banks: Array<Bank>?): NavDirections =
                ActionRefundFillAccountFragmentRefundSelectBankFragment(banks)

        /**
         * The check-form request carries all four values; an unsupported argument type only fails
         * later, when navigation reads the arguments.
         */
        fun actionRefundFillAccountFragmentRefundCheckFormFragment(charityOrganization:
                CharityOrganization?, bank: Bank?, account: BankAccount?, contactInfo: ContactInfo):
                NavDirections = ActionRefundFillAccountFragmentRefundCheckFormFragment(charityOrganization,
                    bank, account, contactInfo)
    }
}
