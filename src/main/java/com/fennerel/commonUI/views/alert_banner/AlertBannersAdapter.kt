/*
 * Shows a list of alert banners and, when one is dismissed, fades it out, records its id as hidden
 * in preferences and removes it from the list. onBindViewHolder gives each view holder an exit
 * action. After the fade, that action finds the banner again and appends its id to the JSON list
 * stored under "hidden_banner_id". getSavedBannersIds reads that list and saveBannersIds writes it
 * back. The public items list is changed both here and by AlertBannersTouchCallback on swipe, so
 * both dismissal paths share it.
 */
package com.fennerel.commonUI.views.alert_banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonUI.databinding.AlertBannersViewItemBinding
import com.fennerel.commonUI.extensions.fadeOut

class AlertBannersAdapter(private val appPreferenceUtils: AppPreferenceUtils) : RecyclerView.Adapter<AlertBannersAdapter.ViewHolder>() {
    val items = mutableListOf<Banner>()
    private var alertBannerListenerView: AlertBannersView.AlertBannerListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AlertBannersViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bindView(item) {

            holder.itemView.fadeOut {
                // Positions shift once other banners are removed, so the banner is found again by
                // reference. For example, a banner bound at 2 is at 1 after banner 0 is removed.
                val index = items.indexOfFirst { it === item }
                // An index of -1 means the banner has already left the list, for example by a
                // swipe, so its id is not saved a second time.
                if (index >= 0) {
                    item.id?.let {
                        val list = getSavedBannersIds()?.toMutableList()

                        // With no readable saved list, the result is null and the new list holds
                        // just this id. An id already saved is appended again.
                        val updatedList = list?.plus(it) ?: mutableListOf(it)
                        saveBannersIds(updatedList)

                    }

                    items.removeAt(index)
                    notifyDataSetChanged()

                    /** Restore opacity, otherwise the reused banner view keeps alpha 0.0 after being dismissed */
                    holder.itemView.alpha = 1.0f
                }
            }
        }
    }

    /** Reads the ids of hidden banners from preferences */
    internal fun getSavedBannersIds(): List<String>? {
        return appPreferenceUtils?.run {
            val objectType = object : TypeToken<List<String>>() {}.type
            var result: List<String>? = null
            // Any exception while parsing is swallowed and leaves result null, so callers treat it
            // as no saved ids.
            try {
                result = gson.fromJson(
                    getString("hidden_banner_id")
                    , objectType
                )
            } catch (e: Exception) {
            }
            result
        }
    }

    internal fun saveBannersIds(updatedList: List<String>) =
        appPreferenceUtils?.run {
            val objectType = object : TypeToken<List<String>>() {}.type
            val result = gson.toJson(updatedList, objectType)
            // Replaces the whole stored list with the new JSON rather than merging with it.
            save("hidden_banner_id", result)
        }

    override fun getItemCount() = items.size

    class ViewHolder(val binding: AlertBannersViewItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindView(alertBannerItem: Banner, exitAction: () -> Unit) = with(binding) {
            banner.set(alertBannerItem.typeAlert)
            banner.set(alertBannerItem.message)
            banner.set(alertBannerItem.dismissible)
            banner.set(exitAction)
        }
    }

    fun set(alertBannerListenerView: AlertBannersView.AlertBannerListener) {
        this.alertBannerListenerView = alertBannerListenerView
    }
}
