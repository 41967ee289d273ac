/*
 * Builds the navigation requests for four actions that leave the mobile usage screen. Each
 * companion function wraps its arguments in a private data class. That class pairs a fixed action
 * id from R.id with an arguments getter that copies its fields into a Bundle under string keys. A
 * caller hands the returned NavDirections to the navigation library, and the destination reads the
 * values back by those same keys, so each key string must match the destination's argument name.
 * Object fields go in as Parcelable if their class implements it, else as Serializable; otherwise
 * the getter throws.
 */
package com.fennerel.app.views.subscription_details.usage

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.GenericBottomSheetData
import com.fennerel.domain.Usage
import com.fennerel.domain.api.Subscription
import java.io.Serializable

/**
 * The private constructor means no instance is ever created; callers use only the companion
 * functions.
 */
class MobileUsageFragmentDirections private constructor() {
    /**
     * As a data class it compares by value, so two requests built from equal navGraphId, title and
     * subData are equal.
     */
    private data class ActionPostpaidUsageToExtraSurf(
        val navGraphId: Int,
        val title: String,
        val subData: GenericBottomSheetData
    ) : NavDirections {
        override val actionId: Int = R.id.action_postpaidUsage_to_extraSurf

        /**
         * A new Bundle is built on each read of arguments, so changing a returned Bundle has no
         * effect on later reads.
         */
        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                result.putInt("navGraphId", this.navGraphId)
                result.putString("title", this.title)
                // The test uses the declared class GenericBottomSheetData, not the object passed
                // in, so every call takes the same branch. Parcelable wins when a class implements
                // both interfaces.
                if (Parcelable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
                    result.putParcelable("subData", this.subData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
                    result.putSerializable("subData", this.subData as Serializable)
                } else {
                    // This throws when arguments is read during navigation, not when the request
                    // is built, so a bad argument type only shows up when the action runs.
                    throw UnsupportedOperationException(GenericBottomSheetData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * This request carries the subscription and its usage together, so the destination receives
     * both objects.
     */
    private data class ActionPostpaidUsageToDistributeSurf(
        val navigatedFrom: String,
        val subscription: Subscription,
        val usage: Usage
    ) : NavDirections {
        override val actionId: Int = R.id.action_postpaidUsage_to_distributeSurf

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                result.putString("navigatedFrom", this.navigatedFrom)
                // Subscription and Usage are checked one after the other. If the Usage check
                // throws, the Bundle already holding navigatedFrom and subscription is dropped.
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
                    result.putParcelable("subscription", this.subscription as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    result.putSerializable("subscription", this.subscription as Serializable)
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(Usage::class.java)) {
                    result.putParcelable("usage", this.usage as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Usage::class.java)) {
                    result.putSerializable("usage", this.usage as Serializable)
                } else {
                    throw UnsupportedOperationException(Usage::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionPostpaidUsageToExtraCostDetails(
        val usage: Usage,
        val type: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_postpaidUsage_to_extraCostDetails

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // Usage is packed before type. Each value has its own key, so the order of the
                // puts does not change what the destination reads.
                if (Parcelable::class.java.isAssignableFrom(Usage::class.java)) {
                    result.putParcelable("usage", this.usage as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Usage::class.java)) {
                    result.putSerializable("usage", this.usage as Serializable)
                } else {
                    throw UnsupportedOperationException(Usage::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("type", this.type)
                return result
            }
    }

    /**
     * This holds the same fields as ActionPostpaidUsageToExtraSurf plus startDestinationId. Both
     * ids go in through putInt, so the destination must declare them as Int arguments.
     */
    private data class ActionMobileUsageToTopUpSafeActivity(
        val navGraphId: Int,
        val title: String,
        val startDestinationId: Int,
        val subData: GenericBottomSheetData
    ) : NavDirections {
        override val actionId: Int = R.id.action_mobileUsage_to_topUpSafeActivity

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                result.putInt("navGraphId", this.navGraphId)
                result.putString("title", this.title)
                result.putInt("startDestinationId", this.startDestinationId)
                if (Parcelable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
                    result.putParcelable("subData", this.subData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
                    result.putSerializable("subData", this.subData as Serializable)
                } else {
                    throw UnsupportedOperationException(GenericBottomSheetData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Each factory returns the NavDirections interface, so callers never see the private
         * classes and only need the action id and arguments.
         */
        fun actionPostpaidUsageToExtraSurf(
            navGraphId: Int,
            title: String,
            subData: GenericBottomSheetData
        ): NavDirections = ActionPostpaidUsageToExtraSurf(navGraphId, title,
                subData)

        fun actionPostpaidUsageToDistributeSurf(
            navigatedFrom: String,
            subscription: Subscription,
            usage: Usage
        ): NavDirections = ActionPostpaidUsageToDistributeSurf(navigatedFrom, subscription,
                usage)

        /**
         * For example, actionPostpaidUsageToExtraCostDetails(usage, type) returns
         * action_postpaidUsage_to_extraCostDetails with a Bundle holding the keys "usage" and
         * "type".
         */
        fun actionPostpaidUsageToExtraCostDetails(usage: Usage, type: String): NavDirections =
                ActionPostpaidUsageToExtraCostDetails(usage, type)

        /**
         * The function name begins with mobileUsage rather than postpaidUsage and matches the
         * action id action_mobileUsage_to_topUpSafeActivity.
         */
        fun actionMobileUsageToTopUpSafeActivity(
            navGraphId: Int,
            title: String,
            startDestinationId: Int,
            subData: GenericBottomSheetData
        ): NavDirections = ActionMobileUsageToTopUpSafeActivity(navGraphId, title,
                startDestinationId, subData)
    }
}
