/*
 * An abstract button row built on LinkListItem with an optional vector icon, using the
 * simple_button_list_item layout. The icon is set through the three-argument constructor and
 * applied after the base render.
 */
package com.pelrero.list.items.button;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.items.links.LinkListItem;

public abstract class SimpleButtonListItem extends LinkListItem<SimpleButtonListItem> {

    @DrawableRes
    private int vectorIconRes = -1;

    public SimpleButtonListItem(String title, @DrawableRes int vectorIconRes, @NonNull Context context) {
        super(title, context);
        this.vectorIconRes = vectorIconRes;
    }

    public SimpleButtonListItem(String title, @NonNull Context context) {
        // The iconless constructor passes an explicit null second text, while the icon constructor
        // uses LinkListItem's two-argument form.
        super(title, null, context);
    }

    @Override
    public void onPostRenderView(@NonNull View root) {
        super.onPostRenderView(root);

        // The icon view is filled and shown only for a real id. With -1 nothing is changed, so the
        // icon's visibility is left to the layout.
        if (vectorIconRes != -1) {
            UI.vectorSrc(root, R.id.icon, vectorIconRes, getContext());
            UI.visibility(root, R.id.icon, true);
        }
    }

    @Override
    protected int getListItemLayout() {
        return com.fennerel.selfservice.R.layout.simple_button_list_item;
    }
}
