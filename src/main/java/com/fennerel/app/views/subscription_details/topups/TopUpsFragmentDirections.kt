/*
 * Builds the navigation action from the top-ups screen to the top-up activity destination. The
 * action carries a nav graph id, a title and a GenericBottomSheetData. The companion factory is
 * the only way to obtain it, since both the outer constructor and the data class are private. The
 * arguments Bundle is rebuilt on every read.
 */
package com.fennerel.app.views.subscription_details.topups

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.GenericBottomSheetData
import java.io.Serializable

class TopUpsFragmentDirections private constructor() {
  private data class ActionLoadingsToTopUpSafeActivity(
    val navGraphId: Int,
    val title: String,
    val subData: GenericBottomSheetData
  ) : NavDirections {
    /**
     * The receiving destination must read the keys "navGraphId", "title" and "subData" exactly as
     * they are written below.
     */
    override val actionId: Int = R.id.action_loadings_to_topUpSafeActivity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("navGraphId", this.navGraphId)
        result.putString("title", this.title)
        // Parcelable is preferred, then Serializable; if GenericBottomSheetData implements
        // neither, every read of arguments throws.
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
    fun actionLoadingsToTopUpSafeActivity(
      navGraphId: Int,
      title: String,
      subData: GenericBottomSheetData
    ): NavDirections = ActionLoadingsToTopUpSafeActivity(navGraphId, title, subData)
  }
}
