/*
 * Reports invoice rows once they are fully on screen. setInvoiceViewListener registers a scroll
 * listener and a child-attach listener that both call saveVisibleAndCheckViewed, which walks the
 * completely visible positions, passes each NOT_DONE InvoiceItem to onViewedNotDone and then runs
 * checkAction. Each scroll event repeats the scan, so the same item can be reported many times.
 * The layout manager must be a LinearLayoutManager, or the cast throws.
 */
package com.fennerel.app.views.home.invoice

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.fennerel.domain.InvoiceItem
import com.fennerel.domain.InvoiceStatus

interface InvoiceViewListener {

    fun setInvoiceViewListener(recyclerView: RecyclerView, adapter: ListDelegationAdapter<List<Any>>, onViewedNotDone: ((InvoiceItem) -> Unit)?, checkAction: (() -> Unit)?) {
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                saveVisibleAndCheckViewed(recyclerView, adapter, checkAction, onViewedNotDone)
            }
        })

        // Attach events cover the first layout and data changes that happen without any scroll;
        // detaching needs no action.
        recyclerView.addOnChildAttachStateChangeListener(object: RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                saveVisibleAndCheckViewed(recyclerView, adapter, checkAction, onViewedNotDone)
            }

            override fun onChildViewDetachedFromWindow(view: View) {

            }
        })
    }

    fun saveVisibleAndCheckViewed(recyclerView: RecyclerView, adapter: ListDelegationAdapter<List<Any>>, checkAction: (() -> Unit)?, onViewedNotDone: ((InvoiceItem) -> Unit)?) {
        // Only completely visible rows count, so partly shown rows at the edges are skipped.
        var visibleIndexFirst = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

        val visibleIndexLast = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()

        // Either index is -1 when no row is fully visible, such as an empty list or one row taller
        // than the viewport; checkAction is then skipped as well.
        if (visibleIndexFirst < 0 || visibleIndexLast < 0) {
            return
        }
        // The range is inclusive: first 2 and last 4 checks positions 2, 3 and 4, ignoring rows
        // that are not InvoiceItem or have another status.
        while (visibleIndexFirst <= visibleIndexLast) {
            (adapter.items?.get(visibleIndexFirst) as? InvoiceItem)?.takeIf { it.status == InvoiceStatus.NOT_DONE}?.let{
                onViewedNotDone?.invoke(it)
            }

            visibleIndexFirst++
        }

        // Runs once per pass, after all item callbacks.
        checkAction?.invoke();

    }

}
