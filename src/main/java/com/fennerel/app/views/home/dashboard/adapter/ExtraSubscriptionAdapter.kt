/*
 * Binds one subscription per row of a fixed list, showing its name and description and passing row
 * presses to the listener. Inactive subscriptions are dimmed, lose the arrow and show a warning
 * banner whose text depends on the reason they are inactive. Views are looked up by id on each
 * bind rather than cached in the holder.
 */
package com.fennerel.app.views.home.dashboard.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennerel.app.core.adapter.BaseRecycleAdapter
import com.fennerel.app.core.adapter.BaseViewHolder
import com.fennerel.app.v2.R
import com.fennerel.commonUI.extensions.toggleHalfTransparent
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.commonUI.views.alert_banner.AlertBannerView
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.domain.api.NotActiveReason
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.description
import com.fennerel.domain.api.nameOrID
import com.fennerel.repository.StringsRepository

class ExtraSubscriptionAdapter(
    val items: List<Subscription>,
    private val listener: SubscriptionsAdapterListener,
    private val stringsRepository: StringsRepository
) : BaseRecycleAdapter(R.layout.row_item_child_subscription) {

    override fun getItemCount() = items.size

    /**
     * Every lookup is forced with !!, so the row layout must contain all six ids or binding
     * throws.
     */
    override fun bindView(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        with(holder.itemView) {
            val txtSubscriptionName = findViewById<TextView>(R.id.txt_subscription_name)!!
            val txtSubscriptionDescription = findViewById<TextView>(R.id.txt_subscription_description)!!
            val alertBanner = findViewById<AlertBannerView>(R.id.alertBanner)!!
            val constrainRowHeader = findViewById<ConstraintLayout>(R.id.constrain_row_header)!!
            val itemArrow = findViewById<ImageView>(R.id.item_arrow)!!
            val mainView = findViewById<RelativeLayout>(R.id.mainView)!!
            txtSubscriptionName.text = item.nameOrID
            txtSubscriptionDescription.text = item.description
            // The press listener is set on the whole row for every item, active or not; only
            // mainView's clickability follows the active flag.
            setOnClickListener {
                listener.onItemPressed(item)
            }
            // Banner, dimming and arrow are set on every bind so a recycled row never keeps the
            // look of its previous item.
            alertBanner.toggleVisibility(!item.active)
            constrainRowHeader.toggleHalfTransparent(!item.active)
            itemArrow.toggleVisibility(item.active)
            mainView.isClickable = item.active
            // An inactive item with a null reason still has the banner toggled on but gets no text
            // or type set here.
            if (!item.active && item.notActiveReason != null) {
                // NonPayment has its own message; any other reason falls through to the
                // unknown-reason string.
                alertBanner.set(when (item.notActiveReason) {
                    NotActiveReason.NonPayment -> {
                        stringsRepository.getString(R.string.overview_subscription_error_notActiveReason_nonPayment)
                    }
                    else -> {
                        stringsRepository.getString(R.string.overview_subscription_error_notActiveReason_unknown)
                    }
                })
                alertBanner.set(BannerType.WARNING)
            }
        }
    }

    /**
     * Implemented by the owner to react when a row is pressed, receiving the bound subscription.
     */
    interface SubscriptionsAdapterListener {
        fun onItemPressed(subscription: Subscription)
    }
}
