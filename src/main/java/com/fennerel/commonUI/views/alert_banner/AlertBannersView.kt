package com.fennerel.commonUI.views.alert_banner

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fennerel.commonCore.extensions.pxFromDp
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonUI.R
import com.fennerel.commonUI.extensions.getDividerItemDecorator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A view for the alert banners. It is a [RecyclerView] that handles
 * the banners' views.
 *
 */
class AlertBannersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs), KoinComponent {

    private val appPreferenceUtils: AppPreferenceUtils by inject()
    private val alertAdapter: AlertBannersAdapter
    private val touchCallback: AlertBannersTouchCallback
    private var dividersFlagDefault = false

    init {
        alertAdapter = AlertBannersAdapter(appPreferenceUtils)
        touchCallback = AlertBannersTouchCallback(alertAdapter)
        context.obtainStyledAttributes(
            attrs, R.styleable.AlertBannersView, 0, 0
        ).apply {
            try {
                if (getBoolean(R.styleable.AlertBannersView_alertBannersHasDividers, dividersFlagDefault)) {
                    addItemDecoration(context.getDividerItemDecorator(R.drawable.divider_alert_decorator))
                }
            } finally {
                // Recycling in finally returns the TypedArray even if creating the divider throws.
                recycle()
            }
        }
        ItemTouchHelper(touchCallback).attachToRecyclerView(this)
        itemAnimator = null
        layoutManager = LinearLayoutManager(context)
        adapter = alertAdapter
        alertAdapter.registerAdapterDataObserver(object : AdapterDataObserver() {
            // Only onChanged is overridden, so padding updates only after notifyDataSetChanged,
            // which every mutation here uses. Top padding is 46dp while banners show and 0 when
            // empty.
            override fun onChanged() {
                if (alertAdapter.items.isEmpty()) {
                    setPadding(paddingLeft, 0, paddingRight, paddingBottom)
                } else {
                    setPadding(
                            paddingLeft,
                            context.pxFromDp(46),
                            paddingRight,
                            paddingBottom
                    )
                }
            }
        })
    }

    /**
     * Adds the banner unless one with the same ID is already present.
     */
    fun add(banner: Banner) {
        if (!hasBanner(banner.id)) {
            alertAdapter.items.add(banner)
            sortBanners()
            alertAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Adds all the banners at once.
     */
    fun addAll(banners: List<Banner>) {
        // distinct() compares whole banners, so two with the same id but different messages both
        // pass it. Because hasBanner sees items added earlier in this loop, only the first of them
        // is kept.
        banners.distinct().forEach { banner ->
            if (!hasBanner(banner.id)) {
                alertAdapter.items.add(banner)
            }
        }
        sortBanners()
        alertAdapter.notifyDataSetChanged()
    }

    // Orders the banners by a fixed priority of their type.
    private fun sortBanners() {
        // Sorting keys: INFO first, then WARNING, ERROR, UNKNOWN and the secondary types, NEUTRAL
        // last. This is not enum order. sortBy is stable, so banners of the same type keep their
        // insertion order.
        alertAdapter.items.sortBy {
            when (it.typeAlert) {
                BannerType.INFO -> -1
                BannerType.ERROR -> 1
                BannerType.WARNING -> 0
                BannerType.UNKNOWN -> 2
                BannerType.INFO_SECONDARY -> 3
                BannerType.ERROR_SECONDARY -> 4
                BannerType.WARNING_SECONDARY -> 5
                BannerType.NEUTRAL -> 6
            }
        }
    }

    // A banner without an ID (an error, no connection) matches none already shown.
    private fun hasBanner(id: String?): Boolean {
        return if (id != null) alertAdapter.items.stream().anyMatch { banner ->
            banner.id == id
        } else {
            false
        }
    }

    /**
     * Removes every banner associated with the tag parameter, if any.
     */
    fun removeBanner(tag: String) {
        // A banner with a null tag never matches, so this never removes it.
        alertAdapter.items.removeIf { banner ->
            banner.tag == tag
        }
        alertAdapter.notifyDataSetChanged()
    }

    /**
     * Removes all the banners that don't have any tag specified in the passed
     * [ArrayList].
     */
    fun removeBannersExcept(tags: ArrayList<String>) {
        // A banner with a null tag cannot match any entry in tags, so it is always removed.
        alertAdapter.items.removeIf { banner ->
            !tags.contains(banner.tag)
        }
        alertAdapter.notifyDataSetChanged()
    }

    /**
     * Removes every banner at once.
     *
     */
    fun removeAllBanner() {
        alertAdapter.items.clear()
        alertAdapter.notifyDataSetChanged()
    }

    /**
     * Sets the listener to [alertAdapter] and [touchCallback].
     */
    fun set(alertBannerListener: AlertBannerListener) {
        // The swipe callback and the adapter share the same listener.
        touchCallback.set(alertBannerListener)
        alertAdapter.set(alertBannerListener)
    }

    interface AlertBannerListener {
        fun onItemRemoved(banner: Banner)
    }
}
