/*
 * A list row with a headline above a description, filling two text views of the
 * simple_text_list_item_with_headline layout after the base ListItem render step.
 */
package com.pelrero.list.disturbance;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.adapters.ListItem;

public class SimpleTextListItemWithHeader extends ListItem<SimpleTextListItemWithHeader> {

    private String headline;
    private String info;

    public SimpleTextListItemWithHeader(String headline, String info, Context context) {
        super(context);
        this.headline = headline;
        this.info = info;
    }

    @Override
    public void onPostRenderView(@NonNull View root) {
        super.onPostRenderView(root);
        // Neither string is checked for null here, so what an empty or null value shows is left to
        // UI.text.
        UI.text(root, R.id.rtv_headline, headline);
        UI.text(root, R.id.rtv_description, info);
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.simple_text_list_item_with_headline;
    }
}
