package com.pelrero.list.items.common.tile;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.widget.BaseAdapter;

public class TileGridLayoutManager extends GridLayoutManager {

    /**
     * Creates a vertical GridLayoutManager
     *
     * @param context          Current context, will be used to access resources.
     * @param spanCount        The number of columns in the grid
     */

    public TileGridLayoutManager(final Context context, final int spanCount, final BaseAdapter adapter)
    {
        super(context, spanCount);
        initSpanSizeLookup(adapter);
    }

    public TileGridLayoutManager(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes, BaseAdapter adapter)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initSpanSizeLookup(adapter);
    }

    /**
     * Creates a GridLayoutManager with specified number of columns and scroll orientation
     *
     * @param context          Current context, will be used to access resources.
     * @param spanCount        The number of columns in the grid
     * @param orientation      Layout orientation. Should be {@link #HORIZONTAL} or {@link
     *                         #VERTICAL}.
     * @param reverseLayout    When set to true, layouts from end to start.
     */
    public TileGridLayoutManager(final Context context, final int spanCount, final int orientation, final boolean reverseLayout, BaseAdapter adapter)
    {
        super(context, spanCount, orientation, reverseLayout);
        initSpanSizeLookup(adapter);
    }

    /**
     * Tiles take their own span count, and any other item takes the full row. With spanCount 3,
     * three one-span tiles share a row, while a non-tile item fills a row alone.
     */
    private void initSpanSizeLookup(final BaseAdapter adapter) {
        // The layout manager itself, kept so the anonymous lookup can read the full span count.
        final GridLayoutManager manager = this;

        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                // The captured adapter is asked for every position, so it must be the adapter
                // whose items the grid shows.
                Object item = adapter.getItem(position);
                if(item != null && item instanceof Tile)
                    return ((Tile)item).getSpanCount();
                else
                    return manager.getSpanCount();
            }
        });
    }
}
