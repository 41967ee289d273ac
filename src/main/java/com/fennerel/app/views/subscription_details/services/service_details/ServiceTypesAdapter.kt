package com.fennerel.app.views.subscription_details.services.service_details

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

import com.fennerel.app.core.adapter.BaseRecycleAdapter
import com.fennerel.app.core.adapter.BaseViewHolder
import com.fennerel.app.v2.R
import com.fennerel.domain.api.ServiceOption

class ServiceTypesAdapter(val onItemSelected: ServiceTypesAdapter.OnItemSelected) :
    BaseRecycleAdapter(R.layout.row_item_service_type) {

    private val items = mutableListOf<ServiceOption>()


    override fun getItemCount(): Int = items.size

    override fun bindView(holder: BaseViewHolder, position: Int) {
        val subData = items[position]
        val context = holder.itemView.context
        // Zero shows the localized free label; otherwise price then currency, e.g. 49 and "SEK"
        // give "49 SEK".
        val price: CharSequence =
            if (subData.price != 0)
                "${subData.price} ${subData.currency}"
            else {
                context.getString(R.string.free_price)
            }
        // Name followed by the price in bold
        val text = SpannableStringBuilder()
            .append(subData.name + " ")
        // Index just past the name and its trailing space, so only the price is bold; "Music "
        // gives 6.
        val start = text.length
        text.append(price)
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from turning bold.
        text.setSpan(StyleSpan(Typeface.BOLD), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }


    fun addItems(list: List<ServiceOption>) {
    }


    interface OnItemSelected {
        fun onOptionSelected(serviceOption: ServiceOption)
    }
}
