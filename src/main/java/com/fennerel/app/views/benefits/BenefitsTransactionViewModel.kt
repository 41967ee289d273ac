/*
 * Runs a single benefit activation and publishes its progress as Data<Unit> on transactionFlow:
 * loading first, then the repository result. On success it picks between change and
 * first-activation analytics by whether any benefit in the passed list was already active. It then
 * records the transaction and updates the benefits tab badge. On error it only sends an error
 * event. Both analytics helpers run before the final emission.
 */
package com.fennerel.app.views.benefits

import androidx.lifecycle.viewModelScope
import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.events.BenefitsEvents
import com.fennerel.analyticsv2.events.BenefitEvents
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.transaction.BenefitTransactionRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.app.views.BottomBarBadgeManager
import com.fennerel.app.views.home.HomeActivity
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.domain.api.ActivateBenefitRequest
import com.fennerel.domain.fennerel_life.Benefit
import com.fennerel.repository.BenefitsRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.toData
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class BenefitsTransactionViewModel(
    linksRepository: LinksRepository,
    private val dispatchers: AppDispatchers,
    private val benefitsRepository: BenefitsRepository,
    private val benefitTransactionRepository: BenefitTransactionRepository,
    private val bottomBarBadgeManager: BottomBarBadgeManager
) : BaseViewModel(linksRepository = linksRepository, dispatchers = dispatchers) {
    /**
     * Every write below uses tryEmit, which never suspends; whether a value can be dropped depends
     * on the buffer that createSharedFlowCacheLast configures.
     */
    private var _transactionFlow = createSharedFlowCacheLast<Data<Unit>>()
    /**
     * Collectors get the read-only SharedFlow type, so only this class emits.
     */
    val transactionFlow = _transactionFlow as SharedFlow<Data<Unit>>
    private var initialized = false

    /**
     * The first call emits loading and then the result of the activation, all on the io
     * dispatcher. One activation for the view model's life: a recreated view calls this again
     * and sends nothing.
     */
    fun initialize(benefit: Benefit, benefits: List<Benefit>, hasFamily: Boolean) {
        // The flag is set before the coroutine starts, so a second call made while the first
        // request is still running also returns at once.
        if (initialized) return
        initialized = true
        viewModelScope.launch(dispatchers.io) {
            _transactionFlow.tryEmit(Data.loading())
            // first() takes only the repository flow's first emission and stops collecting, and
            // toData wraps it as the Data that is both inspected and emitted.
            val data = benefitsRepository.activateBenefit(ActivateBenefitRequest(benefit.id, benefit.name))
                .first().toData()
            data.whenSuccess {
                    //if we already have an active benefit we should send the change benefit event
                    val isChangeBenefit = benefits.any { it.isActive }

                    if (isChangeBenefit) {
                        // With hasFamily the "from" benefit is reported as null even though one is
                        // active: benefits [A active, B] give from = A when hasFamily is false and
                        // from = null when it is true.
                        val currentBenefitName =
                            benefits.firstOrNull { it.isActive }?.takeIf { !hasFamily }

                        sendAnalyticsEvent(
                            BenefitsEvents.completedBenefitChange(
                                from = currentBenefitName,
                                to = benefit
                            )
                        )
                        // Each outcome is reported through both analytics helpers,
                        // sendAnalyticsEvent and BenefitEvents.send; only their order differs
                        // between the two branches.
                        BenefitEvents.changeBenefit(
                            fromBenefit = currentBenefitName,
                            toBenefit = benefit
                        ).send()
                    } else {
                        // first time activating benefit
                        BenefitEvents.activateFirstBenefit(benefit).send()
                        sendAnalyticsEvent(
                            BenefitsEvents.completedBenefitActivation(benefit)
                        )
                    }

                    // The transaction is recorded and the badge updated only on success, after
                    // analytics.
                    benefitTransactionRepository.addTransaction(benefit)
                    bottomBarBadgeManager.update(
                        BottomBarBadgeManager.BottomTabBadgeUpdate(
                            HomeActivity.BottomTab.BENEFITS,
                            null
                        )
                    )
                }
            data.whenError {
                    sendAnalyticsEvent(
                        event = BenefitsEvents.erronWhenActivatingBenefit(
                            benefit = benefit,
                            errorMessage = it.message
                        )
                    )
                }
            // This emits the same Data the branches inspected, so collectors see loading followed
            // by success or error once all side effects have run.
            _transactionFlow.tryEmit(data)
        }
    }
}
