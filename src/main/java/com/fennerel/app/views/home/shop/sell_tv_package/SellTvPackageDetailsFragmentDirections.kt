/*
 * Builds the navigation actions that leave the sell-TV-package details screen, each as a
 * NavDirections pairing an action id with an argument Bundle. Callers reach them only through the
 * companion factories. The two private data classes each hold one domain object and pack it into
 * the Bundle whenever the navigator reads arguments.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.ChannelPackage
import com.fennerel.domain.PackageContent
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated, so only its companion functions
 * are used.
 */
class SellTvPackageDetailsFragmentDirections private constructor() {
  private data class ActionSellTvPackageDetailsFragmentToChannelPackageDetailsFragment(
    val packageContent: PackageContent
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_sellTvPackageDetailsFragment_to_channelPackageDetailsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type check runs on each read of arguments and tries Parcelable before Serializable,
        // so a type implementing both is stored as a Parcelable under the key "packageContent".
        if (Parcelable::class.java.isAssignableFrom(PackageContent::class.java)) {
          result.putParcelable("packageContent", this.packageContent as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PackageContent::class.java)) {
          result.putSerializable("packageContent", this.packageContent as Serializable)
        } else {
          // This branch runs only when PackageContent implements neither interface, so the failure
          // shows up when the Bundle is built, not when the direction is created.
          throw UnsupportedOperationException(PackageContent::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionSellTvPackageDetailsFragmentToOrderPreviewSellTvPackageFragment(
    val channelPackage: ChannelPackage
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_sellTvPackageDetailsFragment_to_orderPreviewSellTvPackageFragment

    /**
     * The packing rules match the other action, but the value goes under the key "channelPackage",
     * and the destination's argument name has to match that key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ChannelPackage::class.java)) {
          result.putParcelable("channelPackage", this.channelPackage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChannelPackage::class.java)) {
          result.putSerializable("channelPackage", this.channelPackage as Serializable)
        } else {
          throw UnsupportedOperationException(ChannelPackage::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionSellTvPackageDetailsFragmentToOrderPreviewSellTvPackageFragment(channelPackage: ChannelPackage):
        NavDirections =
        ActionSellTvPackageDetailsFragmentToOrderPreviewSellTvPackageFragment(channelPackage)

    fun actionSellTvPackageDetailsFragmentToChannelPackageDetailsFragment(packageContent: PackageContent):
        NavDirections =
        ActionSellTvPackageDetailsFragmentToChannelPackageDetailsFragment(packageContent)

    /**
     * ActionOnlyNavDirections carries only the action id, so the shop destination gets an empty
     * argument Bundle.
     */
    fun actionSellTvPackageDetailsFragmentToShop(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sellTvPackageDetailsFragment_to_shop)
  }
}
