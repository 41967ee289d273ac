/*
 * An abstract button row with centred text, built on LinkListItem with no second text and using
 * the centered_text_button_list_item layout.
 */
package com.pelrero.list.items.button;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.items.links.LinkListItem;

/**
 * Instead of fixing its own type, it passes the self-type parameter T on to LinkListItem, so
 * concrete subclasses name themselves as T.
 */
public abstract class CenteredTextButtonListItem<T extends CenteredTextButtonListItem<?>> extends LinkListItem<T> {

    public CenteredTextButtonListItem(String title, @NonNull Context context) {
        super(title, null, context);
    }

    @Override
    public void onPostRenderView(@NonNull View root) {
        super.onPostRenderView(root);

        // With a null title nothing is written, and text1 keeps its layout text.
        if (getText1() != null) {
            UI.text(root, android.R.id.text1, getText1());
        }
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.centered_text_button_list_item;
    }

}
