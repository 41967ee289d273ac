/*
 * Binds each subscription row to a switch and a DistributeDataView, and collects the user's edits
 * as pending byte limits in limits. items holds each subscription with its stored limit and is set
 * by updateItems. bindView shows a pending edit in place of the stored one. It wires the switch
 * and the view so that each change first drops the row's old edit, then goes through addIfChanged,
 * which keeps the new edit only if it differs from the stored limit converted to bytes.
 */
package com.fennerel.app.views.distribution

import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.DistributeDataEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.core.adapter.BaseRecycleAdapter
import com.fennerel.app.core.adapter.BaseViewHolder
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.DistributeDataView
import com.fennerel.domain.Usage
import com.fennerel.domain.isUnlimited
import com.fennerel.domain.planSurf
import com.fennerel.domain.api.Limit
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionLimitItem
import com.fennerel.domain.api.nameOrID
import com.fennerel.domain.api.total
import com.fennerel.repository.StringsRepository
import java.math.BigInteger

class DistributionSubscriptionAdapter(
    private val tracker: AnalyticService,
    private val screen: String,
    private val parentUsage: Usage,
    private val stringsRepository: StringsRepository
) : BaseRecycleAdapter(R.layout.row_item_limit_subscription) {

    /**
     * 2^30 bytes, the factor that turns a stored limit in GB into bytes.
     */
    private val oneGB = 1073741824L

    /**
     * Subscriptions in row order with their stored limit, or null when none is set; addIfChanged
     * and the byte conversion look rows up here by id.
     */
    val items: MutableList<Pair<Subscription, Limit?>> = mutableListOf()
    private val startItems : MutableList<Pair<Subscription, Limit?>> = mutableListOf()

    /**
     * Pending edits in bytes, at most one per subscription id since every change removes the old
     * one first; zero marks a limit switched off.
     */
    val limits: MutableList<SubscriptionLimitItem> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun bindView(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        val subscription = item.first
        // A pending edit shows over the stored limit, so a rebound row keeps what the user chose;
        // a pending zero shows the row off.
        val pending = limits.firstOrNull { it.id == subscription.id }
        val limit = if (pending == null) item.second
        else pending.limit.takeIf { it.signum() != 0 }?.let { Limit(subscription.id, it.toBigDecimal(), null) }

        val distributeView = holder.itemView.findViewById<DistributeDataView>(R.id.distributeView)!!
        val title = holder.itemView.findViewById<TextView>(R.id.title)!!
        val switcher = holder.itemView.findViewById<SwitchMaterial>(R.id.switcher)!!

        if (subscription.isLimitable) {
            distributeView.notLimitedText = stringsRepository.getString(R.string.limit_no_limit_set)
        }
        title.text = subscription.nameOrID

        distributeView.onValueChangeListener =
            { value ->
                removeLimit(subscription.id)
                addIfChanged(
                    SubscriptionLimitItem(
                        subscription.id,
                        BigInteger.valueOf(value)
                    )
                )
            }

        // The listener is dropped before setting isChecked, so a recycled holder's listener from
        // an earlier row does not fire and record an edit for this subscription.
        switcher.setOnCheckedChangeListener(null)
        if (limit != null) {
            switcher.isChecked = true
            distributeView.enable()

            // For an unlimited parent the view's maximum is fixed at "30"; otherwise it is the
            // parent's plan total, or "0.0" when there is no plan.
            if (parentUsage.isUnlimited()) {
                distributeView.setValues(
                    limit.total,
                    "30"
                )
            } else {
                distributeView.setValues(
                    limit.total,
                    parentUsage.planSurf?.totalString ?: "0.0"
                )
            }
        } else {
            switcher.isChecked = false
            distributeView.disable()

            if (parentUsage.isUnlimited()) {
                distributeView.setValues(
                    "0",
                    "30"
                )
            } else {
                distributeView.setValues(
                    "0",
                    parentUsage.planSurf?.totalString ?: "0.0"
                )
            }
        }

        switcher.setOnCheckedChangeListener { _, isChecked ->
            DistributeDataEvents.limitOrDistributeDataSwitch(subscription.isLimitable, screen, isChecked)
                .sendTo(tracker)
            // Switching on records the value the view already shows; switching off records zero,
            // which is kept even when no limit was stored, since null differs from zero.
            if (isChecked) {
                distributeView.enable()
                removeLimit(subscription.id)
                addIfChanged(
                    SubscriptionLimitItem(
                        subscription.id,
                        BigInteger.valueOf(distributeView.getSelectedBytes())
                    )
                )
            } else {
                distributeView.disable()
                removeLimit(subscription.id)
                addIfChanged(SubscriptionLimitItem(subscription.id, BigInteger.ZERO))
            }
        }
    }

    fun removeLimit(id: String) {
        limits.removeIf {
            it.id == id
        }
    }

    /**
     * items was just cleared, so subtracting it removes nothing and list is copied as given;
     * pending edits in limits are kept.
     */
    fun updateItems(list: List<Pair<Subscription, Limit?>>) {
        items.clear()
        items.addAll(list - items)
        setNewBackupValues(items)
        notifyDataSetChanged()
    }

    private fun setNewBackupValues(
        newItems: List<Pair<Subscription, Limit?>>
    ) {
        startItems.clear()
        startItems.addAll(newItems)
    }

    /**
     * items.first throws if no row has this id. For a stored total of "1,5" the stored bytes are
     * 1610612736, so choosing exactly that value records nothing, while a row with no stored limit
     * records any value.
     */
    private fun addIfChanged(subscriptionLimitItem: SubscriptionLimitItem) {
        val limitInBigInteger = items.first { it.first.id == subscriptionLimitItem.id }
            .currentLimitToBigInteger()
        if (limitInBigInteger != subscriptionLimitItem.limit) {
            limits.add(subscriptionLimitItem)
        }
    }

    // Converts the stored limit of the matching item (in GB, decimal comma allowed) to bytes
    private fun Pair<Subscription, Limit?>.currentLimitToBigInteger(): BigInteger? {
        return items.first { it.first.id == this.first.id }
            .second?.total?.replace(",",".")
            ?.let { value ->
                BigInteger.valueOf(
                    (value.toDouble() * oneGB).toLong()
                )
            }
    }
}
