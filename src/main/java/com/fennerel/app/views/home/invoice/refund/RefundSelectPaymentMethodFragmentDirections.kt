/*
 * Builds the two navigation actions out of the refund payment-method screen, one to the
 * fill-account screen and one to the charity screen. Each companion factory wraps a nullable
 * ContactInfo in a private NavDirections that pairs a fixed action id with an argument Bundle. The
 * Bundle is rebuilt on every read of arguments. It stores the value under "contactInfo" as
 * Parcelable or Serializable, chosen by a runtime check of which interface ContactInfo implements.
 */
package com.fennerel.app.views.home.invoice.refund

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.account.ContactInfo
import java.io.Serializable

class RefundSelectPaymentMethodFragmentDirections private constructor() {
  private data class ActionRefundInfoSelectPaymentMethodToFillAccountFragment(
    public val contactInfo: ContactInfo?,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_refundInfoSelectPaymentMethod_toFillAccountFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable; a null contactInfo is still put under the key as a null entry.
        if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java)) {
          result.putParcelable("contactInfo", this.contactInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
          result.putSerializable("contactInfo", this.contactInfo as Serializable?)
        } else {
          // This throws on each read of arguments rather than at construction, so the failure
          // surfaces only when navigation is attempted.
          throw UnsupportedOperationException(ContactInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The Bundle logic matches the fill-account action; only actionId differs.
   */
  private data class ActionRefundInfoSelectPaymentMethodToCharityFragment(
    public val contactInfo: ContactInfo?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_refundInfoSelectPaymentMethod_toCharityFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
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
     * The return type is NavDirections, so callers never see the private class; being a data
     * class, two actions with equal contactInfo compare equal.
     */
    public fun actionRefundInfoSelectPaymentMethodToFillAccountFragment(contactInfo: ContactInfo?):
        NavDirections = ActionRefundInfoSelectPaymentMethodToFillAccountFragment(contactInfo)

    public fun actionRefundInfoSelectPaymentMethodToCharityFragment(contactInfo: ContactInfo?):
        NavDirections = ActionRefundInfoSelectPaymentMethodToCharityFragment(contactInfo)
  }
}
