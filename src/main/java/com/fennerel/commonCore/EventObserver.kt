package com.fennerel.commonCore

import androidx.lifecycle.Observer

/**
 * Calls [onEventUnhandledContent] only for events not yet handled; a null event is ignored.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>?> {
    override fun onChanged(value: Event<T>?) {
        value?.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
