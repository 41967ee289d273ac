/*
 * Inflates the text input row for textInputAdapterDelegate and passes false so that RecyclerView,
 * not the inflater, attaches the row to its parent.
 */
package com.fennerel.app.views.alias

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fennerel.app.v2.databinding.RowItemTextInputBinding

internal object TextInputInflater : (LayoutInflater, ViewGroup) -> RowItemTextInputBinding {
    override operator fun invoke(layoutInflater: LayoutInflater, root: ViewGroup) =
        RowItemTextInputBinding.inflate(layoutInflater, root, false)
}
