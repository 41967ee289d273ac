/*
 * Loads one store offering for the sell-TV-package details screen, publishes it through dataFlow,
 * and turns user actions into navigation events. dataFlow yields nothing until initialize has run
 * with an offering id. Both flows are fed with tryEmit, which never suspends, so whether a value
 * is kept or dropped depends on how the flows created here buffer.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.fennerel.app.data.repository.OffersRepository
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.domain.ChannelPackage
import com.fennerel.domain.PackageContent
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.toData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SellTvPackageDetailsViewModel(private val offersRepository: OffersRepository,
                                   private val dispatchers: AppDispatchers) : ViewModel() {

  private var _dataFlow: MutableSharedFlow<Data<ChannelPackage>> = createSharedFlowCacheLast<Data<ChannelPackage>>()
  /**
   * Each new collector waits 100 ms before it subscribes to the shared flow, so a value emitted
   * during that wait reaches it only if the flow keeps values for late subscribers.
   */
  val dataFlow: Flow<Data<ChannelPackage>> = _dataFlow
      .onStart {
        // Waits briefly before the shared data is collected
        delay(100L)
      }

  private val _navigation = createSharedFlowNoCache<NavDirections>()
  val navigation: SharedFlow<NavDirections> = _navigation.asSharedFlow()


  /**
   * Runs on the IO dispatcher in viewModelScope, so clearing the ViewModel cancels the load. Only
   * the repository flow's first value is taken and wrapped by toData, and each call starts another
   * load.
   */
  fun initialize(offeringId: String): Job = viewModelScope.launch(dispatchers.io) {
    _dataFlow.tryEmit(offersRepository.getStoreOfferingTv(offeringId).first().toData())
  }

  fun navigateToOrder(channelPackage: ChannelPackage) {
    _navigation.tryEmit(SellTvPackageDetailsFragmentDirections.actionSellTvPackageDetailsFragmentToOrderPreviewSellTvPackageFragment(channelPackage))
  }

  fun navigateToChannelPackageDetails(packageContent: PackageContent) {
    _navigation.tryEmit(SellTvPackageDetailsFragmentDirections.actionSellTvPackageDetailsFragmentToChannelPackageDetailsFragment(packageContent))
  }

  /**
   * Closing the error leads back to the shop with no arguments.
   */
  fun closeError() {
    _navigation.tryEmit(SellTvPackageDetailsFragmentDirections.actionSellTvPackageDetailsFragmentToShop())
  }
}
