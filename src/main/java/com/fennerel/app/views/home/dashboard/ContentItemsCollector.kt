/*
 * Turns each Data state of the subscriptions content into the view model's item state: successful
 * content is converted with dataToItems, while error and loading states are posted unchanged.
 */
package com.fennerel.app.views.home.dashboard

import com.fennerel.repository.utils.Data
import kotlinx.coroutines.flow.FlowCollector

private class ContentItemsCollector(val model: SubscriptionsViewModel) :
    FlowCollector<Data<SubscriptionsViewModel.Content>> {
    override suspend fun emit(value: Data<SubscriptionsViewModel.Content>) {
        value.whenSuccess { model._dataItems.postValue(Data.success(model.dataToItems(it))) }
        value.whenError { model._dataItems.postValue(Data.error(it)) }
        value.whenLoading { model._dataItems.postValue(Data.loading()) }
    }
}
