/*
 * Builds AsyncListDifferDelegationAdapter instances over untyped items, either from several
 * delegates with a default item callback or from one delegate with a given callback.
 */
package com.fennerel.app.core.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

fun newDelegateAdapter(
  vararg delegates: AdapterDelegate<List<Any>>,
  differ: DiffUtil.ItemCallback<Any> = SimpleItemDifferCallback()
): AsyncListDifferDelegationAdapter<Any> {
    return AsyncListDifferDelegationAdapter<Any>(
      differ,
      *delegates
    )
}

/**
 * Single-delegate form; here the differ has no default and must be passed.
 */
fun newDelegateAdapter(
    delegates: AdapterDelegate<List<Any>>,
    differ: DiffUtil.ItemCallback<Any>
): AsyncListDifferDelegationAdapter<Any> {
    return AsyncListDifferDelegationAdapter<Any>(
      differ,
      delegates
    )
}
