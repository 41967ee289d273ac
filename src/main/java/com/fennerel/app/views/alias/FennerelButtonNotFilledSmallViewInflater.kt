/*
 * Supplies the LayoutInflater for new rows from the parent's context, so inflated views pick up
 * that context's theme.
 */
package com.fennerel.app.views.alias

import android.view.LayoutInflater
import android.view.ViewGroup

object FennerelButtonNotFilledSmallViewInflater : (ViewGroup) -> LayoutInflater {
    override operator fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
