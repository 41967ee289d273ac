/*
 * Builds the analytics events for the device valuation flow, one function per step, all under the
 * same category. Each function returns the result of a fennerelEvent builder block that sets a
 * label and either an EventAction or a free-text customAction.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProperty

object BuybackEvents {

    /*
     * Errors are reported in the property value with property type "Error".
     */
    private const val category = "Valuate device"
    private const val screenBase = "Valuate device"
    const val screenStart = screenBase
    /**
     * String templates built only from constants are still compile-time constants, so these can be
     * const val; screenInput, for example, is "Valuate device - Enter IMEI number".
     */
    const val screenInput = "$screenBase - Enter IMEI number"
    const val screenInfo = "$screenBase - Find IMEI number"
    const val screenSuccess = "$screenBase - Price suggestions"

    fun showStart() = fennerelEvent {
        label = "Valuate mobile device"
        action = EventAction.INITIATED
        // This is qualified because inside the builder block an unqualified category resolves to
        // the receiver's own property, not to this object's private constant.
        category = BuybackEvents.category
    }

    fun clickValuate() = fennerelEvent {
        label = "Valuate mobile device"
        customAction = "Step 2 - Estimate device value"
        category = BuybackEvents.category
    }

    fun valuateError(errorMessage: String?) = fennerelEvent {
        label = "Valuate mobile device"
        action = EventAction.ERROR
        category = BuybackEvents.category
        properties = listOf(fennerelProperty {
            type = PropertyType.ERROR
            // A null message is replaced here, so the Error property always carries a text value.
            value = errorMessage ?: "no error message"
        })
    }

    fun clickInfo() = fennerelEvent {
        label = "Valuate mobile device"
        customAction = "Step 2 - Find IMEI number"
        category = BuybackEvents.category
    }

    fun showSuccess(modelName: String) = fennerelEvent {
        eventName = "device_valuate_complete"
        label = "Valuate $modelName"
        action = EventAction.COMPLETED
        category = BuybackEvents.category
    }

    fun clickShowOffersLink() = fennerelEvent {
        label = "Show offers"
        action = EventAction.CLICK
        category = BuybackEvents.category
    }

}
