/*
 * An abstract row built on LinkListItem with no second text, using the
 * material_accent_button_list_item layout.
 */
package com.pelrero.list.items.button;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.items.links.LinkListItem;

public abstract class MaterialAccentButtonListItem extends LinkListItem<MaterialAccentButtonListItem> {

    public MaterialAccentButtonListItem(String title, @NonNull Context context) {
        super(title, null, context);
    }

    @Override
    public void onPostRenderView(@NonNull View root) {
        super.onPostRenderView(root);

        // The title is written into the button1 view rather than text1, so the layout must contain
        // a view with that id. A null title leaves that view's own text.
        if (getText1() != null) {
            UI.text(root, android.R.id.button1, getText1());
        }
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.material_accent_button_list_item;
    }
}
