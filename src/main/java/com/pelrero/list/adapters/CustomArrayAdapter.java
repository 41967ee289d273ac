/*
 * Holds ListItem rows for AdapterView-style lists and drops items whose isValidValue is false. It
 * derives view types from each item's layout id: mLayouts maps position to layout id, and mUnique
 * maps each distinct layout id to a compact index. Selection is kept in mSelectedItems and copied
 * onto each item's own flag when its view is rendered. Automatic change notification is off, so
 * each mutating method here calls notifyDataSetChanged itself.
 */
package com.pelrero.list.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.pelrero.data.tools.Loggers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomArrayAdapter extends ArrayAdapter<ListItem<?>> {
    /**
     * Holds only true values, since deselecting removes the key; ListItem as shown keeps Object
     * equality, so keys match by identity.
     */
    private final Map<ListItem, Boolean> mSelectedItems = new HashMap<>();
    private final List<ListItem<?>> mItems;
    protected SparseIntArray mLayouts;
    private final Map<Integer, Integer> mUnique;

    public CustomArrayAdapter(@NonNull Context context, @NonNull List<ListItem<?>> objects) {
        super(context, 0, checkValid(objects));

        // A second filtered list, separate from the one given to the super constructor.
        mItems = checkValid(objects);
        mLayouts = enumerateLayouts(getItems());
        mUnique = countUnique(mLayouts);

        // add, clear and addAll no longer notify, so callers must call notifyDataSetChanged
        // themselves.
        setNotifyOnChange(false);
    }

    @NonNull
    private static List<ListItem<?>> checkValid(@NonNull List<ListItem<?>> items) {
        List<ListItem<?>> list = new ArrayList<>();
        // Counts every input item, kept or excluded, so the logs show input positions. With the
        // second of three items invalid, the logs read {0}, Excluded {1}, {2}, and two items are
        // kept.
        int i = 0;

        for (ListItem<?> item : items) {
            if (item.isValidValue()) {
                list.add(item);

                Loggers._startup.debug("{%d} %s - %s", i, item.getClass().getSimpleName(), item.toString());
                i++;
            } else {
                Loggers._startup.debug("Excluded: {%d} %s - %s", i, item.getClass().getSimpleName(), item.toString());
                i++;
            }
        }

        return list;
    }

    private static SparseIntArray enumerateLayouts(@NonNull List<ListItem<?>> objects) {
        SparseIntArray sparseArray = new SparseIntArray();
        int size = 0;
        for (ListItem<?> item : objects) {
            sparseArray.put(size, item.getViewType());
            size++;
        }
        return sparseArray;
    }

    private static Map<Integer, Integer> countUnique(@NonNull SparseIntArray array) {
        // Indexes follow first appearance: layouts A, B, A, C give A→0, B→1, C→2.
        Map<Integer, Integer> map = new HashMap<>();
        int key = 0;
        for (int index = 0; index < array.size(); index++) {
            int type = array.valueAt(index);

            if (!map.containsKey(type)) {
                map.put(type, key);
                key++;
            }
        }
        return map;
    }

    public void updateData(List<ListItem<?>> data) {
        // Empties the list held by ArrayAdapter; there is no notification yet because
        // notify-on-change is off.
        clear();

        mSelectedItems.clear();
        mItems.clear();
        mLayouts.clear();
        // mUnique is final, so it is refilled in place, while mLayouts is replaced below.
        mUnique.clear();

        // Null data leaves the adapter empty but still sends a notification.
        if (data != null) {
            List<ListItem<?>> collection = checkValid(data);
            addAll(collection);

            mItems.addAll(collection);
            mLayouts = enumerateLayouts(getItems());
            mUnique.putAll(countUnique(mLayouts));
        }

        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelectedItems.size();
    }

    public ListItem[] getSelectedIds() {
        // The order follows HashMap iteration, not list position.
        return mSelectedItems.keySet().toArray(new ListItem[mSelectedItems.keySet().size()]);
    }

    @NonNull
    public List<ListItem<?>> getItems() {
        return mItems;
    }

    @Override
    public int getItemViewType(int position) {
        int layout = mLayouts.get(position);
        // position must be one enumerated in mLayouts, because the looked-up Integer is unboxed.
        return mUnique.get(layout);
    }

    @Override
    public int getViewTypeCount() {
        // Counts distinct layout ids, the same number as entries in mUnique, but never less than one.
        Set<Integer> layouts = new HashSet<>();

        for (int index = 0; index < mLayouts.size(); index++) {
            layouts.add(mLayouts.valueAt(index));
        }

        return Math.max(1, layouts.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem<?> item = getItem(position);
        View view;

        // The map is the source of truth: the item's flag is overwritten before choosing the
        // selected or the plain rendering.
        if (item.setSelected(isSelected(item)).isSelected()) {
            view = item.renderSelectedItem(convertView);
        } else {
            view = item.renderItem(convertView);
        }

        // Lets the item keep a reference to the rendered root view.
        item.onPostRenderView(view);

        return view;
    }

    public boolean isSelected(ListItem<?> item) {
        Boolean select = mSelectedItems.get(item);
        return (select != null && select);
    }

    public void removeSelection() {
        // Also clears each item's own flag, so views rendered afterwards show no selection.
        for (ListItem item : mSelectedItems.keySet()) {
            item.setSelected(false);
        }

        mSelectedItems.clear();
        notifyDataSetChanged();
    }

    public void selectView(int position, boolean value) {
        ListItem<?> item = getItem(position);

        if (value) {
            mSelectedItems.put(item, value);
        }
        else {
            mSelectedItems.remove(item);
        }

        item.setSelected(value);

        notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        ListItem<?> item = getItem(position);
        // Flips the state recorded in the map, not the item's own flag.
        selectView(position, !isSelected(item));
    }
}
