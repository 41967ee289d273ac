/*
 * Adapts the post-paid usage screen by overriding only how its data section is built. Everything
 * else comes from PostPaidUsageViews through the constructor arguments, including the shared
 * LiveData of NavDirections and DetailNavigationTypes pairs. The override returns a data group
 * made of a header, an optional data-distribution row and a roaming-remaining row.
 */
package com.fennerel.app.views.subscription_details.usage.factory

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.fennerel.analytics.AnalyticService
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.commonCore.Event
import com.fennerel.domain.LinkKey
import com.fennerel.domain.Usage
import com.fennerel.domain.api.Limit
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.domain.roaming
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.Data
import kotlin.Pair

class HinkIHinkConnectionUsageView(
        subscription: Subscription,
        usage: Usage,
        limits: List<Limit>?,
        postPaidExtraSurfEnable: Boolean?,
        context: Context,
        navigation: MutableLiveData<Event<Pair<NavDirections, DetailNavigationTypes>>>,
        stringsRepository: StringsRepository,
        tracker: AnalyticService,
        simCard: Data<SimCard>?,
        navigateToLink: (LinkKey) -> Unit
) : PostPaidUsageViews(subscription, usage, limits, postPaidExtraSurfEnable, context, navigation, stringsRepository, tracker, simCard, navigateToLink) {

    /**
     * Returns the items in display order: header, then the distribution row, then the roaming row.
     * The list is empty when there is neither a distribution view nor roaming data.
     */
    override fun addSurfView(subscription: Subscription, usage: Usage, limit: Limit?, context: Context): MutableList<Any> {
        val views = mutableListOf<Any>()
        // The distribution row and the roaming row both get this same group id, which places them
        // in one group.
        val listGroup = 1
        val limitDistributeView = addLimitDistributeView(subscription, limit, context, listGroup)
        val roamingData = usage.roaming
        // The header is added whenever either source is non-null, even if the roaming row below is
        // then skipped.
        if (limitDistributeView != null || roamingData != null) {
            views.add(GroupHeaderItem(R.string.usage_list_data_title))
        }
        if (limitDistributeView != null) {
            views.add(limitDistributeView)
        }
        // Roaming data whose rounded total is zero adds no row, so a totalRoundedInt of 0 is
        // skipped and 5 is shown.
        if (roamingData != null && roamingData.totalRoundedInt != 0) {
            // The caption is the valid-to label followed by the expiry date, and the detail is the
            // remaining amount followed by the short gigabyte unit.
            views.add(
                    SimpleListDataItem(
                            startIcon = R.drawable.ic_world.toDrawable(context),
                            title = context.getString(R.string.usage_list_data_vacation_week_remaining),
                            caption = " ${context.getString(R.string.usage_list_data_valid_to)} ${roamingData.expireDate}",
                            detail = "${roamingData.remainingString} ${context.getString(R.string.gigabyte_short)}",
                            showLoading = false,
                            groupId = listGroup
                    )
            )
        }
        return views
    }
}
