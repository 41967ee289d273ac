/*
 * Gets a LayoutInflater from the parent view's context for inflating row layouts.
 */
package com.fennerel.app.views.alias

import android.view.LayoutInflater
import android.view.ViewGroup

val FennerelButtonBorderlessSmallAlwaysWhiteInflater: (ViewGroup) -> LayoutInflater = { parent ->
    LayoutInflater.from(parent.context)
}
