/*
 * A list row with one line of info text whose colours follow a flag: white text on the app theme
 * colour when there are disruptions, otherwise black text on white.
 */
package com.pelrero.list.disturbance;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.adapters.ListItem;

public class SimpleTextListItemWithBackground extends ListItem<SimpleTextListItemWithBackground> {

    private String info;
    private boolean hasDisruptions;

    public SimpleTextListItemWithBackground(String info, boolean hasDisruptions, Context context) {
        super(context);
        this.info = info;
        this.hasDisruptions = hasDisruptions;
    }

    @Override
    public void onPostRenderView(@NonNull View root) {
        super.onPostRenderView(root);
        UI.text(root, R.id.rtv_description, info);
        // Both branches set the text colour and the background, so the row's look depends only on
        // the flag and not on the colours the inflated layout started with.
        if (hasDisruptions) {
            UI.textColor(root, R.id.rtv_description, R.color.white_color, getContext());
            UI.backgroundColor(root, R.id.ll_root, R.color.apptheme_color, getContext());
        } else {
            UI.textColor(root, R.id.rtv_description, R.color.black_color, getContext());
            UI.backgroundColor(root, R.id.ll_root, R.color.white_color, getContext());
        }
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.simple_text_list_item_with_bg;
    }
}
