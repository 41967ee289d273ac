/*
 * Abstract link row for prepaid loading, with one or two texts, drawn in the subscription-overview
 * link layout.
 */
package com.pelrero.list.items.overview;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fennerel.selfservice.R;
import com.pelrero.list.items.links.LinkListItem;

public abstract class PrepaidLoadingLinkListItem extends LinkListItem<PrepaidLoadingLinkListItem> {

    public PrepaidLoadingLinkListItem(String text, @NonNull Context context) {
        super(text, null, context);
    }

    public PrepaidLoadingLinkListItem(String text1, String text2, @NonNull Context context) {
        super(text1, text2, null, context);
    }

    /**
     * BalanceDetailsLinkListItem uses this same layout.
     */
    @Override
    protected int getListItemLayout() {
        return R.layout.subscription_overview_link_list_item;
    }

}
