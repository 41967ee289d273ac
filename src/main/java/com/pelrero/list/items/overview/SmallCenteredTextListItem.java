/*
 * Plain single-text row drawn in a small, centred text layout.
 */
package com.pelrero.list.items.overview;

import android.content.Context;

import com.fennerel.selfservice.R;
import com.pelrero.list.items.texts.AbstractTextListItem;

public class SmallCenteredTextListItem extends AbstractTextListItem<SmallCenteredTextListItem> {

    public SmallCenteredTextListItem(String text1, Context context) {
        super(text1, context);
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.small_centered_text_list_item;
    }

}
