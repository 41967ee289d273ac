/*
 * Single-text header row at the top of the subscription overview. Its render only delegates to the
 * parent, and it is never enabled.
 */
package com.pelrero.list.items.overview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.list.items.texts.AbstractTextListItem;

public class SubscriptionOverviewTopListItem extends AbstractTextListItem<SubscriptionOverviewTopListItem> {

    public SubscriptionOverviewTopListItem(String text1, @NonNull Context context) {
        super(text1, context);
    }

    @Override
    public void onPostRenderView(@NonNull View view) {
        super.onPostRenderView(view);
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.subscription_overview_top_list_item;
    }

    /**
     * Always false, so this header row cannot be selected or clicked as a list item.
     */
    @Override
    public boolean isEnabled(boolean includeSeparators) {
        return false;
    }
}
