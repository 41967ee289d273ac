/*
 * Builds the navigation step from the order preview screen to the transaction screen. The
 * companion factory wraps the channel package, email and phone in a private NavDirections
 * implementation. Its action id selects the destination, and its arguments bundle carries the
 * three values under fixed keys. Callers see only the NavDirections interface.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.ChannelPackage
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; only the companion factory is
 * used.
 */
class OrderPreviewSellTvPackageFragmentDirections private constructor() {
  private data class ActionOrderPreviewSellTvPackageFragmentToSellTvPackageTransactionFragment(
    public val channelPackage: ChannelPackage,
    public val email: String,
    public val phone: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_orderPreviewSellTvPackageFragment_to_sellTvPackageTransactionFragment

    public override val arguments: Bundle
      /**
       * Suppressed because one of the two casts below is flagged as impossible, depending on which
       * interface ChannelPackage implements.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The choice depends on the ChannelPackage class, not the instance: Parcelable is tried
        // first, then Serializable. If it is neither, reading arguments throws rather than
        // building the bundle.
        if (Parcelable::class.java.isAssignableFrom(ChannelPackage::class.java)) {
          result.putParcelable("channelPackage", this.channelPackage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChannelPackage::class.java)) {
          result.putSerializable("channelPackage", this.channelPackage as Serializable)
        } else {
          throw UnsupportedOperationException(ChannelPackage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("email", this.email)
        result.putString("phone", this.phone)
        return result
      }
  }

  public companion object {
    public
        fun actionOrderPreviewSellTvPackageFragmentToSellTvPackageTransactionFragment(channelPackage: ChannelPackage,
        email: String, phone: String): NavDirections =
        ActionOrderPreviewSellTvPackageFragmentToSellTvPackageTransactionFragment(channelPackage,
        email, phone)
  }
}
