package com.fennerel.app.views.alias

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.RowItemTextInputBinding
import com.fennerel.domain.TextInputItem

/**
 * Each call builds a new delegate; arguments follow binding, matcher, inflater, initializer order.
 */
fun textInputAdapterDelegate(): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<TextInputItem, Any, RowItemTextInputBinding>(
    TextInputInflater,
    TextInputMatcher,
    TextInputViewInflater,
    TextInputBinder
)
