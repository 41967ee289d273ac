/*
 * Returns a LayoutInflater from the parent view's context, for inflating rows.
 */
package com.fennerel.app.views.alias

import android.view.LayoutInflater
import android.view.ViewGroup

val FennerelButtonFilledPurpleInflater: (ViewGroup) -> LayoutInflater = { parent ->
    LayoutInflater.from(parent.context)
}
