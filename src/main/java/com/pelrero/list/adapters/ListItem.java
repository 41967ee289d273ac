package com.pelrero.list.adapters;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.pelrero.data.tools.ErrorsHelper;
import com.pelrero.data.tools.Loggers;
import com.pelrero.data.tools.UI;

/**
 * Base class for list entries. Each subclass supplies a layout through getListItemLayout, which
 * also serves as its view type.
 */
public abstract class ListItem<T extends ListItem<?>> {
    private static final String HTTP = "http";
    private final Context mContext;
    private boolean clickable = true;
    private boolean mSelected;
    private View rootView;

    public ListItem(@NonNull Context context) {
        mContext = context;
    }

    @NonNull
    public View renderItem(@Nullable View convertView) {

        @LayoutRes final int layout = getListItemLayout();
        View result;

        // convertView is reused only if it is tagged with this layout; otherwise the layout is
        // inflated without a parent.
        if (UI.isType(convertView, layout)) {
            result = convertView;
        } else {
            result = View.inflate(getContext(), layout, null);
        }

        // The tag lets a later render recognise the view as reusable for this layout.
        UI.tagType(result, layout);

        Loggers._lifecycle.toV(convertView == result, "Reused list item view: %s", getClass().getSimpleName());

        return result;
    }

    @CallSuper
    public void onPostRenderView(@NonNull View view) {
        // Stores the last rendered view for getRootView. Overrides must call super or that value
        // goes stale.
        rootView = view;
    }

    public Context getContext() {
        return mContext;
    }

    @LayoutRes
    protected int getListItemLayout() {
        // Every concrete item must override this, or rendering and view type lookup throw.
        throw new AssertionError("always override it!");
    }

    public boolean isClickable() {
        return clickable;
    }

    /**
     * Changes click ability of current {@link ListItem}
     *
     * @param value a new clickable value
     * @return current {@link ListItem}
     */
    public ListItem<T> setClickable(boolean value) {
        clickable = value;
        return this;
    }

    /**
     * Disabled click ability of current {@link ListItem}
     *
     * @return current {@link ListItem}
     */
    public ListItem<T> noneClickable() {
        return setClickable(false);
    }

    /**
     * Layout resource id used as the view type
     *
     * @return id which is provided as the view type
     */
    public final int getViewType() {
        // Final so the view type always equals the layout, which AdapterFacade inflates as given.
        return getListItemLayout();
    }

    /**
     * Name of the current class hierarchically if not found till the end of hierarchical tree
     *
     * @param type A class to be used
     * @return Short name of a class
     */
    protected String getName(@NonNull Class<?> type) {
        String name = type.getSimpleName();

        // Anonymous classes have an empty simple name, so this walks up to the first named
        // superclass.
        if (TextUtils.isEmpty(name)) {
            name = getName(type.getSuperclass());
        }

        return name;
    }

    /**
     * Clickable property own implementation. Depends both on {@link ListItem} property and developer
     *
     * @param clickable Is can be clickable or not
     * @return True - means clickable. Otherwise - not
     */
    public boolean isClickable(boolean clickable) {
        // True only if both isEnabled, which can be overridden, and the item's own flag allow it.
        return isEnabled(clickable) && this.clickable;
    }

    public boolean isEnabled(boolean clickable) {
        return clickable;
    }

    public boolean isValidValue() {
        return true;
    }

    /**
     * Selected items render like normal ones unless this is overridden.
     */
    public View renderSelectedItem(View convertView) {
        return renderItem(convertView);
    }

    protected void setBackground(View view, String background) {
        // The string must be a numeric resource id. Values starting with "http" are skipped, and a
        // parse failure is reported with the background left unchanged.
        if (view != null
                && background != null
                && background.length() > 0
                && !background.startsWith(HTTP)) {
            try {
                view.setBackgroundResource(Integer.parseInt(background));
            } catch (Exception e) {
                ErrorsHelper.report(e);
            }
        }
    }

    private static int parseId(String id, int default_) {
        try {
            return Integer.parseInt(id);
        } catch (Exception e) {
            ErrorsHelper.report(e);
        }
        return default_;
    }

	public boolean isSelected() {
        return mSelected;
    }

    public ListItem<?> setSelected(boolean selected) {
        mSelected = selected;
        return this;
    }

    @Nullable
    protected View getRootView() {
        return rootView;
    }
}
