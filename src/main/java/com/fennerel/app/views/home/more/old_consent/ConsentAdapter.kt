/*
 * Builds the list adapter for the consent screen from six item delegates, each drawing the items
 * it matches; only the consent item delegate receives the listener for switch changes.
 */
package com.fennerel.app.views.home.more.old_consent

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.fennerel.app.views.alias.fennerelButtonFilledPurpleAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.alertBannerAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.dynamicVerticalSpaceAdapterDelegate

/**
 * Switch toggles in consent rows reach the given listener, which here is the activity.
 */
class ConsentAdapter(listener: ConsentAdapterListener) : ListDelegationAdapter<List<Any>>(
    consentItemAdapterDelegate(listener),
    consentCategoryItemAdapterDelegate(),
    alertBannerAdapterDelegate(),
    fennerelButtonFilledPurpleAdapterDelegate(),
    readMoreTextDelegate(),
    dynamicVerticalSpaceAdapterDelegate()
)
