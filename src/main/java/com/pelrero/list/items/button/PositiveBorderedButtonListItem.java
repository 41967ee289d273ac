/*
 * An abstract row built on LinkListItem with no second text, using the
 * positive_bordered_button_list_item layout. A subclass supplies the abstract members.
 */
package com.pelrero.list.items.button;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.items.links.LinkListItem;

public abstract class PositiveBorderedButtonListItem extends LinkListItem<PositiveBorderedButtonListItem> {

    public PositiveBorderedButtonListItem(String title, @NonNull Context context) {
        super(title, null, context);
    }

    @Override
    public void onPostRenderView(@NonNull View root) {
        super.onPostRenderView(root);

        // The title is written into text1 only when non-null. A null title keeps the layout's own
        // text.
        if (getText1() != null) {
            UI.text(root, android.R.id.text1, getText1());
        }
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.positive_bordered_button_list_item;
    }
}
