/*
 * Builds navigation actions from the start screen; startToInput carries no arguments.
 */
package com.fennerel.app.views.home.more.buyback

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R

class BuybackStartFragmentDirections private constructor() {
  companion object {
    fun startToInput(): NavDirections = ActionOnlyNavDirections(R.id.startToInput)
  }
}
