/*
 * A blank, disabled row that adds vertical space to a list. Each factory picks a dimension
 * resource, and the constructor converts it once to whole pixels. onPostRenderView paints the row
 * in the theme's white color, falling back to Color.WHITE, and sets its layout params to full
 * width and that height.
 */
package com.pelrero.list.items.common;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AbsListView;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;

public final class SpaceListItem extends GroupListItem<SpaceListItem>
{
    private final int mHeight;

    private SpaceListItem(final int dimenRes, @NonNull final Context context)
    {
        super("", "", "", context);
        context.getResources().getDimension(dimenRes);
        // getDimension returns a float already scaled for the display, and the cast truncates it,
        // so 12.75 px becomes a 12 px row.
        mHeight = (int) context.getResources().getDimension(dimenRes);
    }

    @NonNull
    public static SpaceListItem xsmall(@NonNull final Context context)
    {
        return new SpaceListItem(R.dimen.overview_text_margin_5, context);
    }

    @NonNull
    public static SpaceListItem small(@NonNull final Context context)
    {
        return new SpaceListItem(R.dimen.overview_text_margin_4, context);
    }

    @NonNull
    public static SpaceListItem medium(@NonNull final Context context)
    {
        return new SpaceListItem(R.dimen.overview_text_margin_2, context);
    }

    @NonNull
    public static SpaceListItem large(@NonNull final Context context)
    {
        return new SpaceListItem(R.dimen.overview_text_margin_1, context);
    }

    @NonNull
    public static SpaceListItem xl(@NonNull final Context context)
    {
        return new SpaceListItem(R.dimen.overview_text_margin_0, context);
    }

    @NonNull
    public static SpaceListItem xxl(@NonNull final Context context)
    {
        // Uses the button height instead of a margin dimension, so this gap is as tall as one
        // button.
        return new SpaceListItem(R.dimen.button_height, context);
    }

    @Override
    public void onPostRenderView(@NonNull final View view)
    {
        super.onPostRenderView(view);

        UI.Style.backgroundColor(view, UI.Style.resolveColor(getContext(), R.attr.white_color, Color.WHITE));
        // These are AbsListView.LayoutParams, the kind a ListView or GridView child carries. The
        // stored height replaces whatever height the layout declares.
        UI.Layout.update(view, new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mHeight));
    }

    @Override
    public boolean isEnabled(final boolean next)
    {
        return false;
    }

    @Override
    protected int getListItemLayout()
    {
        return R.layout.v5_space_list_item;
    }
}
