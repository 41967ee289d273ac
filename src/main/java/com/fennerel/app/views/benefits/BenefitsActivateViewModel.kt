/*
 * Loads what the benefit activation screen needs, once per view model, and publishes it as a Data
 * result on a shared flow. initialize runs on the io dispatcher in viewModelScope and picks a
 * source by benefit type. Subscription-bound types pair subscriptions with orderable benefits.
 * Mobile broadband fetches account contact info. Every other type emits a fixed marker. Screens
 * collect activateBenefitDataFlow to receive the success or error result.
 */
package com.fennerel.app.views.benefits

import androidx.lifecycle.viewModelScope
import com.fennerel.analytics.AnalyticService
import com.fennerel.app.data.repository.AccountRepository
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.fennerel_life.Benefit
import com.fennerel.domain.fennerel_life.BenefitType
import com.fennerel.domain.fennerel_life.SubscriptionBenefitPair
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.toData
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class BenefitsActivateViewModel(
  linksRepository: LinksRepository,
  val dispatchers: AppDispatchers,
  val tracker: AnalyticService,
  val subscriptionRepository: SubscriptionRepository,
  val accountRepository: AccountRepository
) : BaseViewModel(linksRepository, dispatchers) {
  private val _activateBenefitDataFlow: MutableSharedFlow<Data<ActivateBenefitData>> = createSharedFlowCacheLast()

  /**
   * getAndSet tests and sets the flag in one atomic step, so only the first initialize call loads
   * anything. Later calls return at once, even if they pass a different type or list.
   */
  private var isStarted: AtomicBoolean = AtomicBoolean(false)

  val activateBenefitDataFlow: SharedFlow<Data<ActivateBenefitData>> = _activateBenefitDataFlow

  fun initialize(type: BenefitType, benefits: List<Benefit>) {
    if (isStarted.getAndSet(true)) return

    viewModelScope.launch(dispatchers.io) {
      // Only benefits of the requested type are considered when pairing with subscriptions.
      val matchingWithType: List<Benefit> = benefits.filter { it.type == type }
      when (type) {
        BenefitType.MORE_DATA, BenefitType.NEXT_TIER, BenefitType.FASTER_BROADBAND, BenefitType.CONVERGENCE_DISCOUNT -> {
          // first() takes only the first value the repository flow emits; later updates are not
          // followed.
          val subscriptions = subscriptionRepository.getSubscriptions().first()

          // A subscription with no matching orderable benefit is dropped. When several benefits
          // match one subscription, the first in list order wins. Example: for subscription A,
          // with one benefit for A that cannot be ordered followed by one that can, the result is
          // a single pair of A and the second benefit.
          subscriptions.whenSuccess { subList ->
            val pairs: List<SubscriptionBenefitPair> = subList.mapNotNull { sub ->
              matchingWithType.firstOrNull { benefit -> sub.id == benefit.appliesToSubscriptionId && benefit.canOrder }.let { prop ->
                prop?.let { SubscriptionBenefitPair(sub, prop) }
              }
            }
            // The list can be empty when no subscription matches; that still goes out as a
            // success.
            _activateBenefitDataFlow.tryEmit(Data.success(ActivateBenefitData.SubscriptionBenefit(pairs)))
          }

          subscriptions.whenError {
            // The failed subscription result is passed on as an error of the screen's data type.
            _activateBenefitDataFlow.tryEmit(subscriptions.requireErrorData())
          }
        }

        BenefitType.MOBILE_BROADBAND -> {
          val data = accountRepository.getAccountContactInfo().first()
          data.whenSuccess { _activateBenefitDataFlow.tryEmit(Data.success(ActivateBenefitData.DeliverableBenefit(it))) }
          // The repository's error is wrapped as Data and emitted in place of the contact info.
          data.whenError { _activateBenefitDataFlow.tryEmit(it.toData()) }
        }
        else -> {
          _activateBenefitDataFlow.tryEmit(Data.success(ActivateBenefitData.OtherBenefit))
        }
      }
    }
  }

  /**
   * The private constructor means that only the three nested cases below can be created.
   */
  sealed class ActivateBenefitData private constructor() {
    data class SubscriptionBenefit(val choosablePairs: List<SubscriptionBenefitPair>) : ActivateBenefitData()
    data class DeliverableBenefit(val contactInfo: ContactInfo) : ActivateBenefitData()
    object OtherBenefit : ActivateBenefitData()
  }
}
