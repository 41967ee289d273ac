/*
 * Builds the navigation action from this screen to the generic bottom sheet dialog, carrying the
 * nested graph id and the sheet's data. The companion factory returns a NavDirections whose
 * arguments bundle is rebuilt on every read.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.GenericBottomSheetData
import java.io.Serializable

class ChannelPackageDetailsFragmentDirections private constructor() {
  private data class ActionShopFragmentToGenericBottomSheetDialog(
    val navGraphId: Int,
    val subData: GenericBottomSheetData
  ) : NavDirections {
    /**
     * navigate throws if the current destination's graph does not define this action id.
     */
    override val actionId: Int = R.id.action_shopFragment_to_genericBottomSheetDialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("navGraphId", this.navGraphId)
        // This uses the same Parcelable-first check as the args class, so a GenericBottomSheetData
        // that is neither throws when the arguments are read during navigate.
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
    fun actionShopFragmentToGenericBottomSheetDialog(
      navGraphId: Int,
      subData: GenericBottomSheetData
    ): NavDirections = ActionShopFragmentToGenericBottomSheetDialog(navGraphId, subData)
  }
}
