/*
 * Adapter that can render only items accepted by the group header or simple list item delegates.
 */
package com.fennerel.app.views.subscription_details.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class LoadingsAdapter :
    ListDelegationAdapter<List<Any>>(
        groupHeaderAdapterDelegate(),
        simpleListItemAdapterDelegate()
    )
