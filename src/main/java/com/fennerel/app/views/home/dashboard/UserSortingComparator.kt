package com.fennerel.app.views.home.dashboard

import com.fennerel.domain.api.Subscription
import kotlin.comparisons.compareValues

// Orders subscriptions by the user's sort position stored as the second value of each pair
class UserSortingComparator(private val filterAndSorting: Map<Any?, Pair<*, Int>>) : Comparator<Subscription> {
    override fun compare(o1: Subscription, o2: Subscription): Int {
        // Throws NullPointerException if either id has no entry in the map, so every compared
        // subscription needs a sort position.
        return compareValues(filterAndSorting[o1.id]!!.second, filterAndSorting[o2.id]!!.second)
    }
}
