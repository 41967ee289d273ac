/*
 * Abstract row in the "more" list. It shows one label, uses its own layout and always counts as
 * enabled.
 */
package com.pelrero.list.items.more;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.items.links.LinkListItem;

public abstract class MoreLinkListItem extends LinkListItem<MoreLinkListItem> {

    public MoreLinkListItem(String text1, @NonNull Context context) {
        super(text1, context);
    }

    @Override
    public void onPostRenderView(@NonNull View view) {
        super.onPostRenderView(view);

        if (getText1() != null) {
            UI.text(view, android.R.id.text1, getText1());
        }
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.more_link_list_item;
    }

    /**
     * Returns true whatever includeSeparators holds, so this row stays enabled in every case.
     */
    @Override
    public boolean isEnabled(boolean includeSeparators) {
        return true;
    }
}
