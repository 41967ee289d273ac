/*
 * Inflates the borderless button row layout into its generated binding for the given parent.
 */
package com.fennerel.app.views.alias

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fennerel.app.v2.databinding.FennerelButtonListItemBorderlessBinding

internal object BorderlessViewBindingFactory :
    (LayoutInflater, ViewGroup) -> FennerelButtonListItemBorderlessBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        root: ViewGroup,
    ): FennerelButtonListItemBorderlessBinding = FennerelButtonListItemBorderlessBinding.inflate(
        layoutInflater, root, false,
    )
}
