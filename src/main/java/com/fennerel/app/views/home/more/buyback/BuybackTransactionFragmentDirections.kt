/*
 * Builds the navigation action from the buyback transaction screen to its success screen, carrying
 * a BuybackModelInfo under the "modelInfo" key. Callers get it only through the companion factory,
 * and the private data class builds the argument Bundle anew on each read.
 */
package com.fennerel.app.views.home.more.buyback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.BuybackModelInfo
import java.io.Serializable

class BuybackTransactionFragmentDirections private constructor() {
  private data class TransactionToSuccess(
    val modelInfo: BuybackModelInfo
  ) : NavDirections {
    override val actionId: Int = R.id.transactionToSuccess

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both is stored as Parcelable; a type
        // implementing neither throws, but only once arguments is read.
        if (Parcelable::class.java.isAssignableFrom(BuybackModelInfo::class.java)) {
          result.putParcelable("modelInfo", this.modelInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BuybackModelInfo::class.java)) {
          result.putSerializable("modelInfo", this.modelInfo as Serializable)
        } else {
          throw UnsupportedOperationException(BuybackModelInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun transactionToSuccess(modelInfo: BuybackModelInfo): NavDirections =
        TransactionToSuccess(modelInfo)
  }
}
