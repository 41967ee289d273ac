/*
 * Collects BlueConic fields as map entries, each setter storing one value under its
 * BlueConicEventKeys key and replacing any earlier one.
 */
package com.fennerel.analytics.event_builder

import com.fennerel.analytics.enums.BlueConicEventKeys

/**
 * Builds templates for BlueConic
 */
class BlueConicEventBuilder : HashMap<String, String>() {

    /**
     * BlueConic views
     */
    fun setScreeName(name: String): HashMap<String, String> {
        put(BlueConicEventKeys.SCREEN_NAME.value, name)
        // Returns this map, but typed as HashMap, so a further setter call needs the builder
        // reference rather than this result.
        return this
    }

    /**
     * BlueConic events
     */
    fun setEventName(label: String): HashMap<String, String> {
        put(BlueConicEventKeys.EVENT_NAME.value, label)
        return this
    }

    fun setContext(category: String): HashMap<String, String> {
        put(BlueConicEventKeys.CONTEXT.value, category)
        return this
    }
}
