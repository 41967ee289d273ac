/*
 * Loads the insurance list with an optional insurance link group and publishes loading, success or
 * error through a shared flow that keeps its last value. fetchInsurance emits loading first, then
 * reads the first combined emission of both repository flows; only the subscription result decides
 * between success and error.
 */
package com.fennerel.app.views.insurance

import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.combine2
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.domain.api.Insurance
import com.fennerel.domain.linkgroup.LinkGroup
import com.fennerel.domain.linkgroup.LinkGroupKey
import com.fennerel.repository.LinkGroupRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.toData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class InsuranceViewModel(
  val subscriptionRepository: SubscriptionRepository,
  val appDispatchers: AppDispatchers,
  val linkGroupRepository: LinkGroupRepository,
  linksRepository: LinksRepository,
) : BaseViewModel(linksRepository, appDispatchers) {

  /**
   * Each call launches a separate coroutine on the IO dispatcher, so overlapping calls can finish
   * in any order and the last one to finish sets the cached value.
   */
  fun fetchInsurance() {
    viewModelScope.launch(appDispatchers.io) {
      _insuranceFlow.tryEmit(Data.loading())
      combine2(
        linkGroupRepository.getLinkGroup(LinkGroupKey.INSURANCE_LIST),
        subscriptionRepository.getInsurance()
      )
        .first().let {
          // A failed link group becomes null instead of failing the whole result.
          val linkGroup = it.first.toData().successOrNull()
          it.second.toData().apply {
            whenSuccess { data ->
              _insuranceFlow.tryEmit(Data.success(Pair(data.insurances, linkGroup)))
            }
            whenError {
              _insuranceFlow.tryEmit(Data.error(it))
            }
          }
        }
    }
  }

  /**
   * Though declared after fetchInsurance, this is initialized during construction, before any call
   * can reach it.
   */
  private val _insuranceFlow: MutableSharedFlow<Data<Pair<List<Insurance>, LinkGroup?>>> =
    createSharedFlowCacheLast<Data<Pair<List<Insurance>, LinkGroup?>>>()
  val insuranceFlow: SharedFlow<Data<Pair<List<Insurance>, LinkGroup?>>> = _insuranceFlow
}
