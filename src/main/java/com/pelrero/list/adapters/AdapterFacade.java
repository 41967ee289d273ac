/*
 * Presents a CustomArrayAdapter to a RecyclerView. Item count and items come from the inner
 * adapter, and its change notifications reach RecyclerView through a registered DataSetObserver.
 * Each bound holder gets the shared mRaising callback, so row clicks come back here and go to
 * AdapterView-style listeners, with a throwaway AdapterView whose getAdapter returns the inner
 * adapter. The item's layout resource id is used as the RecyclerView view type and is inflated
 * directly in onCreateViewHolder.
 */
package com.pelrero.list.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

public class AdapterFacade extends RecyclerView.Adapter<ListItemHolder> implements IItemListeners {
    private final CustomArrayAdapter mInner;
    private AdapterView.OnItemClickListener mListener;
    private AdapterView.OnItemLongClickListener mLongListener;
    /**
     * Shared by all holders; it forwards to the protected raise methods so subclasses can change
     * click handling.
     */
    private final OnClick mRaising = new OnClick() {
        @Override
        public void raiseOnClick(IHolder item, View itemView) {
            AdapterFacade.this.raiseOnClick(item, itemView);
        }

        @Override
        public boolean raiseOnLongClick(IHolder item, View itemView) {
            return AdapterFacade.this.raiseOnLongClick(item, itemView);
        }
    };
    /**
     * Registered in the constructor; add and clear notify the inner adapter, and that notification
     * reaches RecyclerView through here.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            // Uses the inner adapter's count at the moment of invalidation.
            notifyItemRangeRemoved(0, getItemCount());
        }
    };

    public interface OnClick {
        void raiseOnClick(IHolder holder, View view);
        boolean raiseOnLongClick(IHolder holder, View view);
    }

    public AdapterFacade(@NonNull CustomArrayAdapter adapter) {
        mInner = adapter;
        mInner.registerDataSetObserver(mObserver);
    }

    @Override
    public int getItemCount() {
        return mInner.getCount();
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListener = listener;

    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        // Long-clickability is set in onBindViewHolder, so rows already bound keep their old flag
        // until they are bound again.
        mLongListener = listener;

    }

    public void add(@NonNull ListItem<?> item) {
        mInner.add(item);
        mInner.notifyDataSetChanged();
    }

    public void clear() {
        mInner.clear();
        mInner.notifyDataSetChanged();
    }

    public ListItem<?> getItem(int position) {
        return mInner.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the raw layout resource id, not the compact index from
        // CustomArrayAdapter.getItemViewType; onCreateViewHolder inflates this value.
        return mInner.getItem(position).getViewType();
    }

    @Override
    public void onBindViewHolder(ListItemHolder holder, int position) {
        ListItem<?> item = mInner.getItem(position);

        // Bind comes before attach so a click sees the current item; both calls return the same
        // holder.
        ListItemHolder p = holder.bind(item).attach(mRaising);

        item.onPostRenderView(p.itemView);

        // Without a long listener the row is not long-clickable.
        p.itemView.setLongClickable(mLongListener != null);
        p.itemView.setClickable(item.isClickable());
    }

    @Override
    @NonNull
    public ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout resource id here; attachToRoot is false because RecyclerView adds
        // the view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);

        return new ListItemHolder(v);
    }

    protected void raiseOnClick(IHolder item, View itemView) {
        if (mListener != null) {
            // Position is the holder's layout position, and the id argument is always -1.
            int position = ((RecyclerView.ViewHolder) item).getLayoutPosition();

            AdapterViewFacade parent = new AdapterViewFacade(item.getView().getContext());

            mListener.onItemClick(parent, itemView, position, -1);
        }
    }

    protected boolean raiseOnLongClick(IHolder item, View itemView) {
        if (mLongListener != null) {
            // Position is the item's index in the inner adapter from getPosition, or -1 if it is
            // no longer there.
            int position = mInner.getPosition(item.getItem());
            AdapterViewFacade parent = new AdapterViewFacade(item.getView().getContext());

            return mLongListener.onItemLongClick(parent, itemView, position, -1);
        }

        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * Gives listeners a parent AdapterView whose getAdapter returns the inner adapter.
     */
    private class AdapterViewFacade extends AdapterView<BaseAdapter> {

        public AdapterViewFacade(Context context) {
            super(context);
        }

        @Override
        public BaseAdapter getAdapter() {
            return mInner;
        }

        @Override
        public void setAdapter(BaseAdapter adapter) {
            throw new AssertionError("Not implemented!");
        }

        @Override
        public View getSelectedView() {
            throw new AssertionError("Not implemented!");
        }

        @Override
        public void setSelection(int position) {
            throw new AssertionError("Not implemented!");
        }
    }
}
