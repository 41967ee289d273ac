/*
 * Offers one navigation action, from the checkout screen back to the shop, as NavDirections that
 * carry no arguments. The private constructor leaves the companion as the only way to use it.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R

class SellTvPackageTransactionFragmentDirections private constructor() {
  companion object {
    fun actionSellTvPackageTransactionFragmentToShop(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sellTvPackageTransactionFragment_to_shop)
  }
}
