/*
 * Stores a user's subscription order as JSON in preferences, and merges saved order and visibility
 * entries with a current subscription list for display.
 */
package com.fennerel.app.views.home.dashboard.manage

import androidx.lifecycle.ViewModel
import com.google.gson.reflect.TypeToken
import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.domain.Session
import com.fennerel.domain.SubscriptionVisibility
import com.fennerel.domain.api.Subscription

class ManageSubscriptionViewModel(
    val subscriptionRepository: SubscriptionRepository, val preferenceUtils: AppPreferenceUtils, val session: Session
) : ViewModel() {

    fun saveSubscriptionsOrder(items: List<SubscriptionVisibility>) {
        // Nothing is saved when the session has no user id.
        session.user?.id?.let {
            saveSubscriptionOrders(it, items)
        }
    }

    private fun saveSubscriptionOrders(userID: String, items: List<SubscriptionVisibility>) {
        preferenceUtils.run {
            // The user id prefixes the key so each user has a separate entry; the TypeToken gives
            // Gson the generic list type.
            save(
                "${userID}subscription_order", gson.toJson(items, object : TypeToken<List<SubscriptionVisibility>>() {}.type)
            )
        }
    }

    fun getItemsOrders(items: List<Subscription>): List<Pair<Subscription, SubscriptionVisibility>> {
        val savedOrders = subscriptionRepository.getSubscriptionOrdersAndVisibilities()

        // Saved order comes first, and saved ids that are absent from items are dropped: saved [B,
        // A] with items [A, B, C] gives [B, A].
        val itemFromSaved = mutableListOf<Subscription>().apply {
            savedOrders?.forEach { orderItem ->
                items.firstOrNull { it.id == orderItem.id }?.also { subscription ->
                    add(subscription)
                }
            }
        }
        // Unsaved items keep their incoming order (C above); with no saved data, all items land
        // here.
        val itemNotSaved = mutableListOf<Subscription>().apply {
            items.filter { item ->
                savedOrders?.firstOrNull { it.id == item.id } == null
            }.forEach {
                add(it)
            }
        }
        itemFromSaved.addAll(itemNotSaved)
        val itemsWithVisibility = mutableListOf<Pair<Subscription, SubscriptionVisibility>>()
        itemFromSaved.forEach {
            // Unsaved items get a default visibility built from their id alone.
            val subscriptionVisibility = savedOrders?.firstOrNull { orderItem ->
                orderItem.id == it.id
            } ?: SubscriptionVisibility(id = it.id)
            itemsWithVisibility    .add(it to (subscriptionVisibility))

        }
        // Drops repeated pairs, such as when a saved id appears twice.
        return itemsWithVisibility.distinct()
    }
}
