package com.fennerel.app.views.alias

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

/**
 * Each call builds a new delegate; arguments follow binding, matcher, initializer, inflater order.
 */
fun textInputAdapterDelegate(): AdapterDelegate<List<Any>> = DslViewBindingListAdapterDelegate(
    TextInputInflater,
    TextInputMatcher,
    TextInputBinder,
    TextInputViewInflater
)
