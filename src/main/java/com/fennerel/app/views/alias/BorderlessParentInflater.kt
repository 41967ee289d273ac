/*
 * Gets a LayoutInflater from the parent ViewGroup's context, so rows inflate with its theme.
 */
package com.fennerel.app.views.alias

import android.view.LayoutInflater
import android.view.ViewGroup

object BorderlessParentInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
