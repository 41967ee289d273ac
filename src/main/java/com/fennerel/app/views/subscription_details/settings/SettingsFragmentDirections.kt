/*
 * Builds the navigation request that moves from the settings screen to the update-settings
 * destination, carrying a subscription, a settings post request and a setting category. Callers
 * get a NavDirections from the companion factory, and the navigation component reads its actionId
 * and arguments. Each argument is written to the Bundle as Parcelable if its type allows, else as
 * Serializable, else the call throws.
 */
package com.fennerel.app.views.subscription_details.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.subscriptions.settings.SettingCategory
import com.fennerel.domain.api.subscriptions.settings.SettingsPostReq
import java.io.Serializable

/**
 * The constructor is private, so this class is used only through its companion.
 */
class SettingsFragmentDirections private constructor() {
    companion object {
        /**
         * Returns the private implementation typed as NavDirections, so callers can reach only
         * actionId and arguments.
         */
        fun actionSettingsFragmentToUpdateSettings(
            subscription: Subscription,
            settingsPostRequest: SettingsPostReq,
            settingCategory: SettingCategory
        ): NavDirections = ActionSettingsFragmentToUpdateSettings(subscription, settingsPostRequest,
                settingCategory)
    }

    /**
     * Being a data class, two requests with equal arguments compare equal.
     */
    private data class ActionSettingsFragmentToUpdateSettings(
        val subscription: Subscription,
        val settingsPostRequest: SettingsPostReq,
        val settingCategory: SettingCategory
    ) : NavDirections {
        /**
         * Names the navigation action that the navigation graph must define.
         */
        override val actionId: Int = R.id.action_settingsFragment_to_updateSettings

        /**
         * The getter builds a fresh Bundle on each read, so changes made to a returned Bundle do
         * not carry over to later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
                    result.putParcelable("subscription", this.subscription as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    result.putSerializable("subscription", this.subscription as Serializable)
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key is "settingsPostRequest", the parameter name, so the destination must
                // read under that exact key.
                if (Parcelable::class.java.isAssignableFrom(SettingsPostReq::class.java)) {
                    result.putParcelable("settingsPostRequest", this.settingsPostRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SettingsPostReq::class.java)) {
                    result.putSerializable("settingsPostRequest", this.settingsPostRequest as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(SettingsPostReq::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(SettingCategory::class.java)) {
                    // This key is "settingCategory", not the "category" key that
                    // SettingsFragmentArgs reads, so the destination must look up this name.
                    result.putParcelable("settingCategory", this.settingCategory as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SettingCategory::class.java)) {
                    result.putSerializable("settingCategory", this.settingCategory as Serializable)
                } else {
                    throw UnsupportedOperationException(SettingCategory::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
