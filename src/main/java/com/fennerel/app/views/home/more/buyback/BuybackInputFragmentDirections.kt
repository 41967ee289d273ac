/*
 * Builds the navigation actions that leave the IMEI input screen: one without arguments to the
 * info screen, and one that carries the IMEI to the transaction screen.
 */
package com.fennerel.app.views.home.more.buyback

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R

class BuybackInputFragmentDirections private constructor() {
  private data class InputToTransaction(
    val imei: String
  ) : NavDirections {
    override val actionId: Int = R.id.inputToTransaction

    override val arguments: Bundle get() {
      val result = Bundle()
      // The destination must read the argument under the key "imei".
      result.putString("imei", this.imei)
      return result
    }
  }

  companion object {
    fun inputToInfo(): NavDirections = ActionOnlyNavDirections(R.id.inputToInfo)

    fun inputToTransaction(imei: String): NavDirections = InputToTransaction(imei)
  }
}
