/*
 * Builds the navigation requests that leave the refund charity screen: one opens the charity list,
 * and the other opens the check form. Each private action class pairs a fixed action id with a
 * Bundle that it builds from its fields each time `arguments` is read. Callers get these objects
 * only through the companion factories, typed as NavDirections. Argument keys here must match the
 * names that the destination screens read.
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
 * The private constructor means the class is never instantiated, so the companion functions are
 * the only entry points.
 */
class RefundCharityFragmentDirections private constructor() {
  private data class ActionRefundCharityFragmentRefundCharityOrganizationFragment(
    val charities: Array<CharityOrganization>?
  ) : NavDirections {
    /**
     * This id must name an action in the navigation graph, or navigating with this direction
     * fails.
     */
    override val actionId: Int = R.id.action_refundCharityFragment_refundCharityOrganizationFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null array is stored as a null value under the "charities" key, so the destination
        // still finds the key.
        result.putParcelableArray("charities", this.charities)
        return result
      }
  }

  /**
   * Only contactInfo is required; the other three fields may be null and are then stored as null
   * values.
   */
  private data class ActionRefundCharityFragmentRefundCheckFormFragment(
    val charityOrganization: CharityOrganization?,
    val bank: Bank?,
    val account: BankAccount?,
    val contactInfo: ContactInfo
  ) : NavDirections {
    override val actionId: Int = R.id.action_refundCharityFragment_refundCheckFormFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type is checked at runtime to choose the Bundle put method; if a type implements
        // both interfaces, the Parcelable check wins because it runs first.
        if (Parcelable::class.java.isAssignableFrom(CharityOrganization::class.java)) {
          result.putParcelable("charityOrganization", this.charityOrganization as
              Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CharityOrganization::class.java)) {
          result.putSerializable("charityOrganization", this.charityOrganization as Serializable?)
        } else {
          // This is thrown when `arguments` is read, not when the direction is created, so an
          // unsupported type surfaces only at navigation time.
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
          // A non-null cast is used here because contactInfo is declared non-null.
          result.putParcelable("contactInfo", this.contactInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
          result.putSerializable("contactInfo", this.contactInfo as Serializable)
        } else {
          throw UnsupportedOperationException(ContactInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The returned Bundle always holds four keys: charityOrganization, bank, account and
        // contactInfo.
        return result
      }
  }

  companion object {
    /**
     * Returning the NavDirections interface keeps the private data class hidden from callers.
     */
    fun actionRefundCharityFragmentRefundCharityOrganizationFragment(charities: Array<CharityOrganization>?):
        NavDirections = ActionRefundCharityFragmentRefundCharityOrganizationFragment(charities)

    fun actionRefundCharityFragmentRefundCheckFormFragment(
      charityOrganization: CharityOrganization?,
      bank: Bank?,
      account: BankAccount?,
      contactInfo: ContactInfo
    ): NavDirections = ActionRefundCharityFragmentRefundCheckFormFragment(charityOrganization, bank,
        account, contactInfo)
  }
}
