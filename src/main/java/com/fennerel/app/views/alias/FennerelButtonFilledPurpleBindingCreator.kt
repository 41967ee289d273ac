/*
 * Inflates the filled purple button row binding from the given inflater; attachToParent is false
 * because the RecyclerView attaches each row view itself.
 */
package com.fennerel.app.views.alias

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fennerel.app.v2.databinding.FennerelButtonListItemFilledPurpleBinding

object FennerelButtonFilledPurpleBindingCreator : (LayoutInflater, ViewGroup) -> FennerelButtonListItemFilledPurpleBinding {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): FennerelButtonListItemFilledPurpleBinding =
        FennerelButtonListItemFilledPurpleBinding.inflate(layoutInflater, root, false)
}
