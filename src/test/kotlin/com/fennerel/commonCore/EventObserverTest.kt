package com.fennerel.commonCore

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A one-time event (e.g. a navigation) reaches the screen once, even when observed again after a
 * configuration change; null values are ignored.
 */
class EventObserverTest {

    @Test
    fun anEventIsHandledOnlyOnce() {
        val received = mutableListOf<String>()
        val observer = EventObserver<String> { received.add(it) }
        val event = Event("open details")

        observer.onChanged(event)
        observer.onChanged(event)
        observer.onChanged(null)
        observer.onChanged(Event("open settings"))

        assertEquals(listOf("open details", "open settings"), received)
        // The content stays readable without consuming it.
        assertEquals("open details", event.peekContent())
    }
}
