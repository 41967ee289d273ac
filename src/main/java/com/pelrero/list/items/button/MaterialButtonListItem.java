/*
 * An abstract row built on LinkListItem with no second text, using the material_button_list_item
 * layout.
 */
package com.pelrero.list.items.button;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.items.links.LinkListItem;

public abstract class MaterialButtonListItem extends LinkListItem<MaterialButtonListItem> {

    public MaterialButtonListItem(String title, @NonNull Context context) {
        super(title, null, context);
    }

    @Override
    public void onPostRenderView(@NonNull View root) {
        super.onPostRenderView(root);

        // The title targets button1, not text1 as the plain button rows do. A null title skips the
        // write.
        if (getText1() != null) {
            UI.text(root, android.R.id.button1, getText1());
        }
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.material_button_list_item;
    }
}
