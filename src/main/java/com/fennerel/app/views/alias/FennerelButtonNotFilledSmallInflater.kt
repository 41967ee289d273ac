/*
 * Inflates the small not-filled button row layout into its generated view binding.
 */
package com.fennerel.app.views.alias

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fennerel.app.v2.databinding.FennerelButtonListItemNotFilledSmallBinding

internal object FennerelButtonNotFilledSmallInflater : (LayoutInflater, ViewGroup) -> FennerelButtonListItemNotFilledSmallBinding {
    override operator fun invoke(layoutInflater: LayoutInflater, root: ViewGroup) =
        FennerelButtonListItemNotFilledSmallBinding.inflate(layoutInflater, root, false)
}
