/*
 * Holds one cost-detail row's name, value and suffix views, looked up once per holder;
 * requireViewById throws if the inflated row lacks any of the three ids.
 */
package com.fennerel.app.views.subscription_details.types.extra_cost

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennerel.app.v2.R

class CostDetailHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
    val nameTextView: TextView = rootView.requireViewById<TextView>(R.id.costDetailItemName)
    val valueTextView: TextView = rootView.requireViewById<TextView>(R.id.costDetailItemValue)
    val suffixTextView: TextView = rootView.requireViewById<TextView>(R.id.costDetailItemSuffix)
}
