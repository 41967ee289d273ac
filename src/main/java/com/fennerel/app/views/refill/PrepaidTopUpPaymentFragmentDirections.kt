/*
 * Builds the navigation action from the payment screen to the place-order screen, carrying five
 * arguments. The companion factory returns a private data class that callers see only as
 * NavDirections, which is an action id plus a Bundle. The Bundle is rebuilt on every read of
 * arguments. Each object argument is stored as Parcelable if its class implements that, or else as
 * Serializable; otherwise reading arguments throws UnsupportedOperationException.
 */
package com.fennerel.app.views.refill

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.prepaid_topups.GroupItem
import com.fennerel.domain.prepaid_topups.ProductItem
import java.io.Serializable
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentMethod

class PrepaidTopUpPaymentFragmentDirections private constructor() {
    private data class ActionPrepaidTopUpPaymentFragmentToPrepaidTopUpPlaceOrderFragment(
        val paymentMethod: PaymentMethod,
        val product: ProductItem,
        val screenName: String,
        val rootGroup: GroupItem,
        val mobileNumber: String? = ""
    ): NavDirections {
        /**
         * Fixed action id that the navigation graph resolves to the place-order destination,
         * whatever the arguments are.
         */
        override val actionId: Int = R.id.action_prepaidTopUpPaymentFragment_to_prepaidTopUpPlaceOrderFragment

        override val arguments: Bundle
            get() = Bundle().apply {
            // A null mobileNumber is stored as null, so the receiver may get null as well as the
            // default empty string.
            putString("mobileNumber", this@ActionPrepaidTopUpPaymentFragmentToPrepaidTopUpPlaceOrderFragment.
                mobileNumber)
            // Parcelable is checked before Serializable, so a class implementing both is written
            // as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                this.putParcelable("paymentMethod", paymentMethod as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                this.putSerializable("paymentMethod", paymentMethod as Serializable)
            } else {
                // This failure surfaces only when arguments is read, not when the action is
                // created.
                throw UnsupportedOperationException(PaymentMethod::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(ProductItem::class.java)) {
                this.putParcelable("product", product as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProductItem::class.java)) {
                this.putSerializable("product", product as Serializable)
            } else {
                throw UnsupportedOperationException(ProductItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The receiving screen finds each value only under the same string key used here.
            putString("screenName", this@ActionPrepaidTopUpPaymentFragmentToPrepaidTopUpPlaceOrderFragment.screenName)
            if (Parcelable::class.java.isAssignableFrom(GroupItem::class.java)) {
                this.putParcelable("rootGroup", rootGroup as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(GroupItem::class.java)) {
                this.putSerializable("rootGroup", rootGroup as Serializable)
            } else {
                throw UnsupportedOperationException(GroupItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    companion object {
        /**
         * This is the only way to create the action, because both the outer constructor and the
         * data class are private. mobileNumber defaults to an empty string.
         */
        fun actionPrepaidTopUpPaymentFragmentToPrepaidTopUpPlaceOrderFragment(
            paymentMethod: PaymentMethod,
            product: ProductItem,
            screenName: String,
            rootGroup: GroupItem,
            mobileNumber: String? = ""
        ): NavDirections  =
            ActionPrepaidTopUpPaymentFragmentToPrepaidTopUpPlaceOrderFragment(paymentMethod,product,screenName,rootGroup,mobileNumber)
    }
}
