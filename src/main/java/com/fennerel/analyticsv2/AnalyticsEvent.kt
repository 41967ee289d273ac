/*
 * Collects a named event's non-null properties and its items, then hands itself to
 * sendAnalytics2Event.
 */
package com.fennerel.analyticsv2

data class AnalyticsEvent (
    val name: String,
    val properties: MutableList<Pair<String, Any>> = mutableListOf(),
    val items: MutableList<AnalyticsItem> = mutableListOf(),
    private val autoIndexItems: Boolean = true,
    private val itemListName: String? = null
) {
    /**
     * Declared in the body, so it is left out of equals and hashCode, and a copy() starts again at
     * 0.
     */
    private var itemIndex: Int = 0

    /**
     * With autoIndexItems, three added items get indices 0, 1 and 2 whatever index they carried. A
     * non-null itemListName replaces each item's own list name.
     */
    fun item(item: AnalyticsItem) {
        items.add(
            item.copy(
                index = if (autoIndexItems) itemIndex++ else item.index,
                item_list_name = itemListName ?: item.item_list_name
            )
        )
    }

    fun items(items: List<AnalyticsItem>) {
        items.forEach {
            item(it)
        }
    }

    fun property(key: String, value: Float?) {
        addProperty(key, value)
    }

    fun property(key: String, value: Int?) {
        addProperty(key, value)
    }

    fun property(key: String, value: String?) {
        addProperty(key, value)
    }

    fun property(key: EventPropNames, value: Float?) {
        addProperty(key.label, value)
    }

    /**
     * The Double is narrowed to Float, so values needing more precision are rounded.
     */
    fun property(key: EventPropNames, value: Double?) {
        addProperty(key.label, value?.toFloat())
    }

    fun property(key: EventPropNames, value: Int?) {
        addProperty(key.label, value)
    }

    fun property(key: EventPropNames, value: String?) {
        addProperty(key.label, value)
    }

    fun property(key: EventPropNames, value: Boolean?) {
        addProperty(key.label, value)
    }

    private fun addProperty(key: String, value: Any?) {
        // Null values are dropped. Repeated keys are kept as separate pairs in insertion order.
        if (value != null) { properties.add(key to value) }
    }

    fun send() {
        sendAnalytics2Event(this)
    }

}
