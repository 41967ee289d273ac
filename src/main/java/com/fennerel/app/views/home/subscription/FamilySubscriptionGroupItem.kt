/*
 * Wraps one readonly family member as a lazy list row: invoking it renders a
 * FamilySubscriptionGroup for that member, which is handed the stored navigation callback taking
 * the member and a chosen subscription.
 */
package com.fennerel.app.views.home.subscription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fennerel.commonUI.views.subscription_tab.FamilySubscriptionGroup
import com.fennerel.domain.readonly.ReadonlyMember
import com.fennerel.domain.readonly.ReadonlySubscription

internal class FamilySubscriptionGroupItem (
    private val member: ReadonlyMember,
    private val navigateToReadonlyDetail: (ReadonlyMember, ReadonlySubscription) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        FamilySubscriptionGroup(
            member = member,
            navigateToDetail = navigateToReadonlyDetail
        )
    }
}
