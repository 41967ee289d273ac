/*
 * Open ViewHolder around an inflated row view, adding no behavior of its own.
 */
package com.fennerel.app.core.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
