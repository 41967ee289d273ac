/*
 * A two-text table row for balance information: text handling is inherited from TableRowListItem,
 * and this class only supplies the balance_info_list_item layout.
 */
package com.pelrero.list.items.overview.balance;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fennerel.selfservice.R;
import com.pelrero.list.items.texts.TableRowListItem;

public class BalanceInfoListItem extends TableRowListItem<BalanceInfoListItem> {

    public BalanceInfoListItem(String text1, String text2, @NonNull Context context) {
        super(text1, text2, context);
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.balance_info_list_item;
    }

}
