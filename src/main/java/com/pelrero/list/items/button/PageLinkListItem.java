/*
 * An abstract page-link row built on LinkListItem that can also show a vector icon. The icon is
 * chosen through the three-argument constructor and applied after the base render.
 */
package com.pelrero.list.items.button;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.items.links.LinkListItem;

public abstract class PageLinkListItem extends LinkListItem<PageLinkListItem> {

    @DrawableRes
    private int vectorIconRes = -1;

    public PageLinkListItem(String title, @DrawableRes int vectorIconRes, @NonNull Context context) {
        // Both constructors call the two-argument LinkListItem constructor, unlike
        // SimpleButtonListItem, whose iconless constructor passes an explicit null second text.
        super(title, context);
        this.vectorIconRes = vectorIconRes;
    }

    public PageLinkListItem(String title, @NonNull Context context) {
        super(title, context);
    }

    @Override
    public void onPostRenderView(@NonNull View root) {
        super.onPostRenderView(root);

        // A real id loads the vector into the icon view and makes it visible. Rendering never
        // hides the icon, so with -1 its visibility comes from the layout.
        if (vectorIconRes != -1) {
            UI.vectorSrc(root, R.id.icon, vectorIconRes, getContext());
            UI.visibility(root, R.id.icon, true);
        }
    }

    @Override
    protected int getListItemLayout() {
        return com.fennerel.selfservice.R.layout.page_link_list_item;
    }
}
