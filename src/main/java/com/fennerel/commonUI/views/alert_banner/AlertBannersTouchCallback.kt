package com.fennerel.commonUI.views.alert_banner

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Zero sets no direction bits, so items cannot be dragged.
 */
private const val NO_DRAG = 0

/**
 * Lets the user swipe a dismissible banner away to either side. A swiped banner is removed from
 * the adapter, its id is saved as hidden (as the banner's own close button does) and the listener
 * hears of it.
 */
class AlertBannersTouchCallback(private val adapter: AlertBannersAdapter) :
    ItemTouchHelper.SimpleCallback(NO_DRAG, ItemTouchHelper.START or ItemTouchHelper.END) {

    private var alertBannerListener: AlertBannersView.AlertBannerListener? = null

    fun set(alertBannerListener: AlertBannersView.AlertBannerListener) {
        this.alertBannerListener = alertBannerListener
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.bindingAdapterPosition
        val banner = adapter.items.getOrNull(position) ?: return 0
        return if (banner.dismissible) super.getSwipeDirs(recyclerView, viewHolder) else 0
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        val banner = adapter.items.getOrNull(position) ?: return
        banner.id?.let { id ->
            adapter.saveBannersIds(adapter.getSavedBannersIds().orEmpty() + id)
        }
        adapter.items.removeAt(position)
        adapter.notifyDataSetChanged()
        alertBannerListener?.onItemRemoved(banner)
    }
}
