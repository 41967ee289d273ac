/*
 * Drives a password reset for one public Wi-Fi subscription. initiate() launches a coroutine on
 * the IO dispatcher that publishes a loading state on generatePasswordFlow for the UI to collect.
 * It then publishes the first result of the repository's resetPassword call, converted to Data, on
 * the same flow.
 */
package com.fennerel.app.views.subscription_details.public_wifi

import androidx.lifecycle.viewModelScope

import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.domain.api.NewPassword
import com.fennerel.domain.api.Subscription
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.toData

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PublicWifiGeneratePasswordViewModel(
    val subscription: Subscription,
    val subscriptionRepository: SubscriptionRepository,
    linksRepository: LinksRepository,
    val dispatchers: AppDispatchers,
) : BaseViewModel(linksRepository, dispatchers) {

    private var _generatePasswordFlow: MutableSharedFlow<Data<NewPassword>> = createSharedFlowCacheLast()
    val generatePasswordFlow: SharedFlow<Data<NewPassword>> = _generatePasswordFlow

    fun initiate() {
        viewModelScope.launch(dispatchers.io) {
            _generatePasswordFlow.tryEmit(Data.loading())
            // Only the first emission of the repository flow is taken, so each initiate() call
            // publishes one result, and calling it again starts a new request.
            _generatePasswordFlow.tryEmit(subscriptionRepository.resetPassword(subscription.id).first().toData())
        }
    }
}
