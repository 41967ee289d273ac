/*
 * Creates the view binding for always-white borderless button rows by inflating its layout with
 * the given inflater against the given parent.
 */
package com.fennerel.app.views.alias

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fennerel.app.v2.databinding.FennerelButtonListItemBorderlessAlwaysWhiteBinding

object FennerelButtonBorderlessSmallAlwaysWhiteBindingCreator : (LayoutInflater, ViewGroup) -> FennerelButtonListItemBorderlessAlwaysWhiteBinding {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): FennerelButtonListItemBorderlessAlwaysWhiteBinding =
        FennerelButtonListItemBorderlessAlwaysWhiteBinding.inflate(layoutInflater, root, false)
}
