/*
 * A three-text row for one prepaid loading entry, drawn with the prepaid_loading_list_item layout
 * and always reported as not enabled.
 */
package com.pelrero.list.items.overview.loadings;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.list.items.texts.AbstractThreeTextsListItem;

public class PrepaidLoadingListItem extends AbstractThreeTextsListItem<PrepaidLoadingListItem> {

    public PrepaidLoadingListItem(String text1, String text2,
            String text3, @NonNull Context context) {
        super(text1, text2, text3, context);
    }

    /**
     * Adds nothing to the parent's rendering and only delegates to it.
     */
    @Override
    public void onPostRenderView(@NonNull View view) {
        super.onPostRenderView(view);
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.prepaid_loading_list_item;
    }

    /**
     * Returns false for either argument, so this row is never reported as enabled.
     */
    @Override
    public boolean isEnabled(boolean isHeader) {
        return false;
    }
}
