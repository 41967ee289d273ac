/*
 * Lets the user pick one of nine subscription colors from a grid of image swatches and keeps the
 * choice as a color name. Static tables map each swatch view id to a name and back, each id to a
 * color resource, and each color to a pebble drawable. The constructor turns a saved name into the
 * selected swatch id. onPostRenderView gives every swatch a click handler and the check overlay. A
 * click moves the overlay, updates selectedColorViewId and tells a listener to reveal the toolbar
 * save button. getPickedColor reads the same field to return the current name.
 */
package com.pelrero.list.items.settings.profile;

import android.app.Activity;
import android.support.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.adapters.ListItem;

import java.util.HashMap;
import java.util.Map;

public class ColorPickerListItem extends ListItem<ColorPickerListItem>
{
    /**
     * ID_TO_COLORNAME and COLORNAME_TO_ID are exact inverses over the same nine ids. Adding a
     * color means adding it to all four tables; otherwise a click on the new swatch yields a null
     * name.
     */
    public static final SparseArray<String> ID_TO_COLORNAME = new SparseArray<>();
    public static final Map<String, Integer> COLORNAME_TO_ID = new HashMap<>();
    /**
     * These two maps form a chained lookup from swatch id to color resource, then from color
     * resource to pebble drawable. For example, R.id.cyan gives subscription_color_cyan and then
     * ic_pebble_teal.
     */
    public static final Map<Integer, Integer> ID_TO_COLOR = new HashMap<>();
    public static final Map<Integer, Integer> COLOR_TO_PEBBLE = new HashMap<>();

    static
    {
        ID_TO_COLORNAME.put(R.id.deep_purple, "DEEP_PURPLE");
        ID_TO_COLORNAME.put(R.id.purple, "PURPLE");
        ID_TO_COLORNAME.put(R.id.pink, "PINK");
        ID_TO_COLORNAME.put(R.id.blue, "BLUE");
        ID_TO_COLORNAME.put(R.id.cyan, "CYAN");
        ID_TO_COLORNAME.put(R.id.green, "GREEN");
        ID_TO_COLORNAME.put(R.id.light_green, "LIGHT_GREEN");
        ID_TO_COLORNAME.put(R.id.orange, "ORANGE");
        ID_TO_COLORNAME.put(R.id.red, "RED");

        COLORNAME_TO_ID.put("DEEP_PURPLE", R.id.deep_purple);
        COLORNAME_TO_ID.put("PURPLE", R.id.purple);
        COLORNAME_TO_ID.put("PINK", R.id.pink);
        COLORNAME_TO_ID.put("BLUE", R.id.blue);
        COLORNAME_TO_ID.put("CYAN", R.id.cyan);
        COLORNAME_TO_ID.put("GREEN", R.id.green);
        COLORNAME_TO_ID.put("LIGHT_GREEN", R.id.light_green);
        COLORNAME_TO_ID.put("ORANGE", R.id.orange);
        COLORNAME_TO_ID.put("RED", R.id.red);

        ID_TO_COLOR.put(R.id.deep_purple, R.color.subscription_color_deep_purple);
        ID_TO_COLOR.put(R.id.purple, R.color.subscription_color_purple);
        ID_TO_COLOR.put(R.id.pink, R.color.subscription_color_pink);
        ID_TO_COLOR.put(R.id.blue, R.color.subscription_color_blue);
        ID_TO_COLOR.put(R.id.cyan, R.color.subscription_color_cyan);
        ID_TO_COLOR.put(R.id.green, R.color.subscription_color_green);
        ID_TO_COLOR.put(R.id.light_green, R.color.subscription_color_light_green);
        ID_TO_COLOR.put(R.id.orange, R.color.subscription_color_orange);
        ID_TO_COLOR.put(R.id.red, R.color.subscription_color_red);

        COLOR_TO_PEBBLE.put(R.color.subscription_color_deep_purple, R.drawable.ic_pebble_corepurple);
        COLOR_TO_PEBBLE.put(R.color.subscription_color_purple, R.drawable.ic_pebble_purple);
        COLOR_TO_PEBBLE.put(R.color.subscription_color_pink, R.drawable.ic_pebble_pink);
        COLOR_TO_PEBBLE.put(R.color.subscription_color_blue, R.drawable.ic_pebble__blue);
        COLOR_TO_PEBBLE.put(R.color.subscription_color_cyan, R.drawable.ic_pebble_teal);
        COLOR_TO_PEBBLE.put(R.color.subscription_color_green, R.drawable.ic_pebble__green);
        COLOR_TO_PEBBLE.put(R.color.subscription_color_light_green, R.drawable.ic_pebble__lime);
        COLOR_TO_PEBBLE.put(R.color.subscription_color_orange, R.drawable.ic_pebble__orange);
        COLOR_TO_PEBBLE.put(R.color.subscription_color_red, R.drawable.ic_pebble_red);
    }

    /**
     * -1 means no swatch is selected. The field stays -1 for a null or unknown saved name, and
     * getPickedColor then returns null.
     */
    private int selectedColorViewId = -1;
    private final OnColorChangedListener onColorChangedListener;
    public int [] pebbles;

    public ColorPickerListItem (final String selectedColor, @NonNull final Activity activity)
    {
        super(activity);
        if (selectedColor != null)
        {
            final Integer colorViewId = COLORNAME_TO_ID.get(selectedColor);
            if (colorViewId != null)
            {
                selectedColorViewId = colorViewId;
            }
        }
        // The listener ignores the color name; it only shows and enables the save icon on the
        // activity's toolbar.
        onColorChangedListener = new OnColorChangedListener()
        {
            @Override
            public void onColorChanged(final String colorName)
            {
                final Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
                UI.visibility(toolbar, R.id.iv_save, true);
                UI.enable    (toolbar, R.id.iv_save, true);
            }
        };
    }

    @Override
    public void onPostRenderView(@NonNull final View listItemView)
    {
        super.onPostRenderView(listItemView);

        // The root of color_picker_grid must be a LinearLayout, or this cast throws. Swatches are
        // found only as ImageViews inside its direct ViewGroup children, one level deep.
        final LinearLayout layout = (LinearLayout) listItemView;

        for (int i = 0; i < layout.getChildCount(); i++)
        {
            if (layout.getChildAt(i) instanceof ViewGroup)
            {
                final ViewGroup viewGroup = (ViewGroup) layout.getChildAt(i);
                for (int j = 0; j < viewGroup.getChildCount(); j++)
                {
                    if (viewGroup.getChildAt(j) instanceof ImageView)
                    {
                        final ImageView element = (ImageView) viewGroup.getChildAt(j);
                        initializeColorView(layout, element);
                    }
                }
            }
        }
    }

    private void initializeColorView(final LinearLayout layout,final ImageView element)
    {
        element.setOnClickListener( (view) ->
        {
            // Tapping the swatch that is already selected does nothing, so the listener fires only
            // on a real change.
            if (element.getId() != selectedColorViewId)
            {
                // The old overlay is cleared by looking up the previous id in the layout before
                // selectedColorViewId is overwritten; swapping these steps would lose the old id.
                UI.vectorSrc(layout, selectedColorViewId, R.drawable.vct_overlay_ok_transparent, getContext());
                UI.vectorSrc(element, R.drawable.vct_overlay_ok, getContext());

                selectedColorViewId = element.getId();
                if (onColorChangedListener != null)
                {
                    onColorChangedListener.onColorChanged(ID_TO_COLORNAME.get(selectedColorViewId));
                }
            }
        });

        // Each render sets the overlay from the stored id, so every render redraws the check mark
        // for the current selection.
        if (element.getId() == selectedColorViewId)
        {
            UI.vectorSrc(element, R.drawable.vct_overlay_ok, getContext());
        }
        else
        {
            UI.vectorSrc(element, R.drawable.vct_overlay_ok_transparent, getContext());
        }
    }

    @Override
    protected int getListItemLayout()
    {
        return R.layout.color_picker_grid;
    }

    public interface OnColorChangedListener
    {
        void onColorChanged(final String colorName);
    }

    /**
     * Returns the name of the current selection, or null while nothing is selected.
     */
    public String getPickedColor()
    {
        return ID_TO_COLORNAME.get(selectedColorViewId);
    }
}
