/*
 * Declares an empty view model with no state or behaviour.
 */
package com.fennerel.app.views.home.more.buyback

import androidx.lifecycle.ViewModel

class BuybackInputViewModel : ViewModel() {
}
