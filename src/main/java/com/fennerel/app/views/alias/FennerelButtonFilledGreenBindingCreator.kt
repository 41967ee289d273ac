/*
 * Inflates the filled green button row binding against the given parent without attaching it,
 * since the RecyclerView adds row views itself.
 */
package com.fennerel.app.views.alias

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fennerel.app.v2.databinding.FennerelButtonListItemGreenBinding

object FennerelButtonFilledGreenBindingCreator : (LayoutInflater, ViewGroup) -> FennerelButtonListItemGreenBinding {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): FennerelButtonListItemGreenBinding =
        FennerelButtonListItemGreenBinding.inflate(layoutInflater, root, false)
}
