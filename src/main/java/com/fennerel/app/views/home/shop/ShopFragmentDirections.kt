/*
 * Builds the navigation directions for leaving the shop screen. Each companion factory wraps its
 * arguments in a private NavDirections object that pairs an action id from R.id with an argument
 * Bundle. The caller hands the result to navigation, which reads actionId and arguments. The
 * Bundle is rebuilt on every read of arguments. The consent action carries no arguments, so it
 * uses ActionOnlyNavDirections instead of a custom class.
 */
package com.fennerel.app.views.home.shop

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.GenericBottomSheetData
import com.fennerel.domain.CampaignViewData
import java.io.Serializable

/**
 * The private constructor stops instances from being made, so callers use only the companion's
 * factory functions.
 */
class ShopFragmentDirections private constructor() {

    companion object {

        /**
         * The label is stored under the "category" key, not under "label", because the data class
         * names that property category.
         */
        fun actionShopFragmentToCampaignActivity(
            data: CampaignViewData,
            label: String
        ): NavDirections =
            ActionShopFragmentToCampaignActivity(
                data,
                label
            )

        /**
         * The offeringId travels as a plain String under the "offeringId" key.
         */
        fun actionShopFragmentToSellTvPackageDetailsFragment(offeringId: String): NavDirections =
            ActionShopFragmentToSellTvPackageDetailsFragment(offeringId)

        fun actionShopFragmentToNavigationGraphConsent(): NavDirections =
            ActionOnlyNavDirections(R.id.action_shopFragment_to_navigation_graph_consent)

        fun actionShopFragmentToGenericBottomSheetDialog(navGraphId: Int, genericBottomSheetData: GenericBottomSheetData): NavDirections =
            ActionShopFragmentToGenericBottomSheetDialog(navGraphId, genericBottomSheetData)
    }

    /**
     * As a data class, two directions built from equal viewData and category compare equal.
     */
    private data class ActionShopFragmentToCampaignActivity(
        val viewData: CampaignViewData,
        val category: String
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_shopFragment_to_campaignActivity

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type is checked at runtime. Parcelable is tested first, so a
                // CampaignViewData that implements both interfaces goes into the Bundle as a
                // Parcelable.
                if (Parcelable::class.java.isAssignableFrom(
                        CampaignViewData::class.java
                    )
                ) {
                    result.putParcelable("viewData", this.viewData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(
                        CampaignViewData::class.java
                    )
                ) {
                    result.putSerializable("viewData", this.viewData as Serializable)
                } else {
                    // This throws only when arguments is read, not when the directions object is
                    // created, so a bad argument type shows up at navigation time.
                    throw UnsupportedOperationException(
                        CampaignViewData::class.java.name +
                                " must implement Parcelable or Serializable or must" +
                                " be an Enum."
                    )
                }
                result.putString("category", this.category)
                return result
            }
    }

    private data class ActionShopFragmentToSellTvPackageDetailsFragment(
        val offeringId: String
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_shopFragment_to_sellTvPackageDetailsFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("offeringId", this.offeringId)
                return result
            }
    }

    /**
     * The factory's genericBottomSheetData parameter becomes subData here, and the Bundle uses
     * "subData" as its key.
     */
    private data class ActionShopFragmentToGenericBottomSheetDialog(
        val navGraphId: Int,
        val subData: GenericBottomSheetData
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_shopFragment_to_genericBottomSheetDialog

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // navGraphId is put before subData is checked, but the Bundle is discarded if the
                // exception below is thrown.
                result.putInt("navGraphId", this.navGraphId)
                // Same rule as for viewData: Parcelable wins over Serializable, and any other type
                // throws when arguments is read.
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
}
