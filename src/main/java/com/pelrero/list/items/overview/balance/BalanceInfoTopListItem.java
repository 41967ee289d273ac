/*
 * A three-text row for the top of the balance information: the three texts pass unchanged to
 * AbstractThreeTextsListItem, and this class only selects the balance_info_top_item layout.
 */
package com.pelrero.list.items.overview.balance;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fennerel.selfservice.R;
import com.pelrero.list.items.texts.AbstractThreeTextsListItem;

public class BalanceInfoTopListItem extends AbstractThreeTextsListItem<BalanceInfoTopListItem> {

    public BalanceInfoTopListItem(String text1, String text2, String text3, @NonNull Context context) {
        super(text1, text2, text3, context);
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.balance_info_top_item;
    }

}
