/*
 * Lists ServiceOptions as single-choice radio rows, each showing the option's name followed by its
 * price in bold, or a free label when the price is 0. Tapping a row stores its position, rebinds
 * every row so only that one stays checked, and passes the option to the OnItemSelected callback.
 * addItems replaces the whole list, but selectedPosition is kept, so the same index stays checked
 * in the new list.
 */
package com.fennerel.app.views.subscription_details.services.service_details

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.fennerel.app.core.adapter.BaseRecycleAdapter
import com.fennerel.app.core.adapter.BaseViewHolder
import com.fennerel.app.v2.R
import com.fennerel.domain.api.ServiceOption

class ServiceTypesAdapter(val onItemSelected: ServiceTypesAdapter.OnItemSelected) :
    BaseRecycleAdapter(R.layout.row_item_service_type) {

    private val items = mutableListOf<ServiceOption>()
    // The row the user picked; none is checked until then.
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun getItemCount(): Int = items.size

    override fun bindView(holder: BaseViewHolder, position: Int) {
        val subData = items[position]
        val context = holder.itemView.context
        // For example, price 5 with currency X gives "5 X".
        val price: CharSequence =
            if (subData.price != 0)
                "${subData.price} ${subData.currency}"
            else {
                context.getString(R.string.free_price)
            }
        // Name followed by the price in bold
        val text = SpannableStringBuilder()
            .append(subData.name + " ")
        // The span starts after the name and the trailing space, so only the price is bold.
        val start = text.length
        text.append(price)
        text.setSpan(StyleSpan(Typeface.BOLD), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The row is a single RadioButton showing the text; picking it unchecks the others.
        val radioButton = holder.itemView as RadioButton
        radioButton.text = text
        radioButton.isChecked = position == selectedPosition
        radioButton.setOnClickListener {
            // adapterPosition is read at click time, not the captured position, because the row
            // may have moved since binding. It can be NO_POSITION if the holder is being removed.
            selectedPosition = holder.adapterPosition
            // Rebinding every row is what unchecks the row that was checked before.
            notifyDataSetChanged()
            onItemSelected.onOptionSelected(subData)
        }
    }


    fun addItems(list: List<ServiceOption>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }


    interface OnItemSelected {
        fun onOptionSelected(serviceOption: ServiceOption)
    }
}
