/*
 * List row with no data or behaviour of its own; it only inflates a fixed animation layout.
 */
package com.pelrero.list.items.overview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.list.adapters.ListItem;

public class AnimationInfinityListItem extends ListItem<AnimationInfinityListItem> {

    public AnimationInfinityListItem(Context context) {
        super(context);
    }

    /**
     * Only delegates to the parent; everything drawn comes from the layout.
     */
    @Override
    public void onPostRenderView(@NonNull View view) {
        super.onPostRenderView(view);
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.animation_infinity_list_item;
    }
}
