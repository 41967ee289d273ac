/*
 * A list row showing one image, given as a resource id at construction, in the icon view of the
 * icon_list_item layout.
 */
package com.pelrero.list.icon;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.adapters.ListItem;

public class IconListItem extends ListItem<IconListItem> {

    private int iconId;

    public IconListItem(int iconId, @NonNull Context context) {
        super(context);
        this.iconId = iconId;
    }

    @Override
    public void onPostRenderView(@NonNull View root) {
        super.onPostRenderView(root);

        // Unlike the button rows, there is no -1 check, so every instance is expected to carry a
        // real image id.
        UI.image(root, R.id.icon, iconId);
    }

    @Override
    protected int getListItemLayout() {
        return com.fennerel.selfservice.R.layout.icon_list_item;
    }
}
