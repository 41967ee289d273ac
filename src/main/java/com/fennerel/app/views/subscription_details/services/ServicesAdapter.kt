/*
 * Shows Service rows with the row_item_service layout and passes each tapped row's item to the
 * OnItemClick given at construction; addItems replaces the list and redraws all rows.
 */
package com.fennerel.app.views.subscription_details.services

import com.fennerel.app.core.adapter.BaseRecycleAdapter
import com.fennerel.app.core.adapter.BaseViewHolder
import com.fennerel.app.v2.R
import com.fennerel.domain.Service

class ServicesAdapter(
    private val onItemClick: OnItemClick
): BaseRecycleAdapter(R.layout.row_item_service)  {

    private val items = mutableListOf<Service>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun bindView(holder: BaseViewHolder, position: Int) = with(holder) {
        val item = items[position]
        with(holder.itemView) {
            setOnClickListener { onItemClick.onItemClicked(item) }
        }
    }

    fun addItems(list: List<Service>) {
        items.clear()
        // Items was just cleared, so the subtraction removes nothing and duplicates in list are
        // kept.
        items.addAll(list - items)
        notifyDataSetChanged()
    }

    interface OnItemClick {
        fun onItemClicked(serviceItem: Service)
    }
}
