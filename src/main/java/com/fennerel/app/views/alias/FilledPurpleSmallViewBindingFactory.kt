/*
 * Inflates the small filled purple button row layout into its generated binding for the given
 * parent.
 */
package com.fennerel.app.views.alias

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fennerel.app.v2.databinding.FennerelButtonListItemFilledPurpleSmallBinding

internal object FilledPurpleSmallViewBindingFactory :
    (LayoutInflater, ViewGroup) -> FennerelButtonListItemFilledPurpleSmallBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        root: ViewGroup,
    ): FennerelButtonListItemFilledPurpleSmallBinding =
        FennerelButtonListItemFilledPurpleSmallBinding.inflate(
            layoutInflater, root, false,
        )
}
