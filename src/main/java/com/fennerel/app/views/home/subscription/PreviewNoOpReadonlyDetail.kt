/*
 * A two-argument callback taking a read-only member and subscription, ignoring both and doing
 * nothing.
 */
package com.fennerel.app.views.home.subscription

import com.fennerel.domain.readonly.ReadonlyMember
import com.fennerel.domain.readonly.ReadonlySubscription

internal object PreviewNoOpReadonlyDetail : Function2<ReadonlyMember, ReadonlySubscription, Unit> {

    override fun invoke(member: ReadonlyMember, subscription: ReadonlySubscription) {
    }
}
