/*
 * A concrete text row using the disabled_bordered_button_list_item layout. It is built on
 * AbstractTextListItem rather than LinkListItem, takes only a title, and defines no click handling
 * here.
 */
package com.pelrero.list.items.button;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.items.texts.AbstractTextListItem;

public class DisabledBorderedButtonListItem extends AbstractTextListItem<DisabledBorderedButtonListItem> {

    public DisabledBorderedButtonListItem(String title, @NonNull Context context) {
        super(title, context);
    }
    @Override
    public void onPostRenderView(@NonNull View root) {
        super.onPostRenderView(root);

        // The title goes into text1 only when non-null, so a null title shows the layout's default
        // text.
        if (getText1() != null) {
            UI.text(root, android.R.id.text1, getText1());
        }
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.disabled_bordered_button_list_item;
    }

}
