/*
 * Supplies a RecyclerView adapter base that inflates the same layout resource for every row and
 * leaves binding and item count to subclasses.
 */
package com.fennerel.app.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecycleAdapter(val layout: Int) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * attachToRoot is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) =
        bindView(holder, position)

    abstract fun bindView(holder: BaseViewHolder, position: Int)
   abstract override fun getItemCount():Int
}
