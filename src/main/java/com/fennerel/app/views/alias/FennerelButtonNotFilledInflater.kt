/*
 * Inflates the not-filled button row layout into its generated view binding.
 */
package com.fennerel.app.views.alias

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fennerel.app.v2.databinding.FennerelButtonListItemNotFilledBinding

internal object FennerelButtonNotFilledInflater : (LayoutInflater, ViewGroup) -> FennerelButtonListItemNotFilledBinding {
    override operator fun invoke(layoutInflater: LayoutInflater, root: ViewGroup) =
        FennerelButtonListItemNotFilledBinding.inflate(layoutInflater, root, false)
}
