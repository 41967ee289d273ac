/*
 * Shows a usage's extra cost as a header and its cost details as a list, reading both and the type
 * label from the activity's navigation arguments.
 */
package com.fennerel.app.views.subscription_details.types.extra_cost

import androidx.navigation.navArgs
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ActivityCostDetailsBinding
import com.fennerel.domain.costDetails
import com.fennerel.domain.extraCost

class CostDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivityCostDetailsBinding
    private val args: CostDetailsActivityArgs by navArgs()
    private val type by lazy { args.type }

    /**
     * Reads the arguments lazily, on first use after the intent exists; for example, type
     * "Prepaid" gives "Mobile Prepaid - Additional costs".
     */
    override val screen: String by lazy {
        String.format("Mobile %s - Additional costs",type)
    }

    override fun getLayout(): Int =
        R.layout.activity_cost_details

    override fun initializer() {
        binding = ActivityCostDetailsBinding.bind(boundView)
        binding.appBar.setBackButtonListener { finish() }
        binding.headerItem.setup(args.usage.extraCost, R.string.dashboard_money_suffix, caption = getString(R.string.balance_show_with_vat))
        binding.costDetailsView.adapter = CostDetailsAdapter(args.usage.costDetails)
    }
}
