/*
 * Draws a divider row that can't be selected, in one of three theme colors. Each factory resolves
 * a theme attribute to a color through BaseFragment.getThemeResource and hands it to the private
 * constructor. onPostRenderView then paints the R.id.divider view of the divider_line layout with
 * that color. The three group texts are passed as empty strings.
 */
package com.pelrero.list.items.common;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.fragment.BaseFragment;

public final class DividerListItem extends GroupListItem<DividerListItem>
{
    private final int mColor;

    private DividerListItem(final int color, @NonNull final Context context)
    {
        super("", "", "", context);
        mColor = color;
    }

    @NonNull
    public static DividerListItem normal(@NonNull final Context context)
    {
        return new DividerListItem(BaseFragment.getThemeResource(context, R.attr.divider_color), context);
    }

    @NonNull
    public static DividerListItem inactive(@NonNull final Context context)
    {
        return new DividerListItem(BaseFragment.getThemeResource(context, R.attr.inactive_color), context);
    }

    @NonNull
    public static DividerListItem grey(@NonNull final Activity activity)
    {
        return new DividerListItem(BaseFragment.getThemeResource(activity, R.attr.grey_color), activity);
    }

    @Override
    public void onPostRenderView(@NonNull final View view)
    {
        super.onPostRenderView(view);

        // A resolved color of 0 skips the call, so the divider keeps whatever background its
        // layout declares.
        if (mColor != 0)
        {
            UI.backgroundColor(view, R.id.divider, mColor, getContext());
        }
    }

    @Override
    public boolean isEnabled(final boolean next)
    {
        return false;
    }

    @Override
    protected int getListItemLayout()
    {
        return R.layout.divider_line;
    }
}
