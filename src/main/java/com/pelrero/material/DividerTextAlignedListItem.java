/*
 * A divider row with empty texts whose colour is read from the theme once, when normal() builds
 * it; the private constructor leaves normal() as the only way to make one, and the colour is
 * applied to the divider view on every render.
 */
package com.pelrero.material;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.fragment.BaseFragment;
import com.pelrero.list.items.common.GroupListItem;

/**
 * Non-interactive line that starts where the row texts start, coloured from a theme attribute.
 */
public final class DividerTextAlignedListItem extends GroupListItem<DividerTextAlignedListItem> {

    private final int mColor;

    private DividerTextAlignedListItem(final int color, @NonNull final Context context) {
        // All three texts are empty; only the divider line carries content.
        super("", "", "", context);
        mColor = color;
    }

    @NonNull
    public static DividerTextAlignedListItem normal(@NonNull final Context context) {
        return new DividerTextAlignedListItem(BaseFragment.getThemeResource(context, R.attr.divider_color), context);
    }

    @Override
    public void onPostRenderView(@NonNull final View view) {
        super.onPostRenderView(view);
        // A colour of 0 leaves the layout's own divider background in place.
        if (mColor != 0) {
            UI.backgroundColor(view, R.id.divider, mColor, getContext());
        }
    }

    @Override
    public boolean isEnabled(final boolean next) {
        return false;
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.divider_line_text_aligned;
    }
}
