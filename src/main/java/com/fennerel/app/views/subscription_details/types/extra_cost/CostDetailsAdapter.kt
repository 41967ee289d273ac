/*
 * Binds a fixed list of cost details to rows, one row per item, each showing the item's name and
 * value as given, followed by the same money suffix string.
 */
package com.fennerel.app.views.subscription_details.types.extra_cost

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennerel.app.v2.R
import com.fennerel.domain.CostDetail

class CostDetailsAdapter(private val costDetails: List<CostDetail>) :
    RecyclerView.Adapter<CostDetailHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CostDetailHolder {
        // Passes parent for layout params but false for attachToRoot, because RecyclerView adds
        // the row itself.
        return CostDetailHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.activity_cost_details_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return costDetails.size
    }

    override fun onBindViewHolder(holder: CostDetailHolder, position: Int) {
        val costDetail = costDetails[position]
        holder.nameTextView.text = costDetail.name
        holder.valueTextView.text = costDetail.value
        holder.suffixTextView.text = holder.itemView.context.getString(R.string.dashboard_money_suffix)
    }
}
