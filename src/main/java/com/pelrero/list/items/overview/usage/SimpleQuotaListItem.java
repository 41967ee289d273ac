/*
 * A plain three-text quota row: the given texts pass unchanged to AbstractThreeTextsListItem, and
 * this class only selects the simple_quota_list_item layout.
 */
package com.pelrero.list.items.overview.usage;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fennerel.selfservice.R;
import com.pelrero.list.items.texts.AbstractThreeTextsListItem;

public class SimpleQuotaListItem extends AbstractThreeTextsListItem<SimpleQuotaListItem> {

    public SimpleQuotaListItem(String text1, String text2, String text3, @NonNull Context context) {
        super(text1, text2, text3, context);
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.simple_quota_list_item;
    }
}
