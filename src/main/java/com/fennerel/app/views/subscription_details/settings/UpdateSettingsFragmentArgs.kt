/*
 * Packs the three values the update-settings screen needs (a Subscription, a SettingsPostReq and a
 * SettingCategory) into a Bundle or a SavedStateHandle, and rebuilds them from either one. The
 * instance methods write each value under a fixed string key, and the companion methods read the
 * same keys back, so the keys must stay matched across all four methods. For each type, the code
 * tries Parcelable storage first and Serializable second, judged by the declared class, and throws
 * UnsupportedOperationException when neither fits. Reading fails fast with
 * IllegalArgumentException on the first missing or null value, because every argument is required
 * and has no default.
 */
package com.fennerel.app.views.subscription_details.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.subscriptions.settings.SettingCategory
import com.fennerel.domain.api.subscriptions.settings.SettingsPostReq
import kotlin.jvm.JvmStatic

/**
 * Implements NavArgs so navigation can carry these values to the destination. All three properties
 * are non-null, and both readers below refuse to build an instance unless each one is present.
 */
data class UpdateSettingsFragmentArgs(
    val subscription: Subscription,
    val settingsPostRequest: SettingsPostReq,
    val settingCategory: SettingCategory
) : NavArgs {
    /**
     * Writes subscription, settingsPostRequest and settingCategory in that order. If any type is
     * neither Parcelable nor Serializable, the method throws before the local Bundle is returned,
     * so a caller never receives a Bundle holding only some of the keys.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test looks at the declared class, not the runtime object, so every call takes the
        // same branch. For example, if Subscription implements both Parcelable and Serializable,
        // putParcelable is used, because that branch is tested first.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putSerializable("subscription",  this.subscription as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SettingsPostReq::class.java)) {
            result.putParcelable("settingsPostRequest", this.settingsPostRequest as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(SettingsPostReq::class.java)) {
            result.putSerializable("settingsPostRequest",  this.settingsPostRequest as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(SettingsPostReq::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SettingCategory::class.java)) {
            result.putParcelable("settingCategory", this.settingCategory as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(SettingCategory::class.java)) {
            result.putSerializable("settingCategory",  this.settingCategory as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(SettingCategory::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle with the same keys, order and type checks, but stores into a fresh
     * SavedStateHandle, which fromSavedStateHandle can read back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.set("subscription", this.subscription as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.set("subscription", this.subscription as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SettingsPostReq::class.java)) {
            result.set("settingsPostRequest", this.settingsPostRequest as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(SettingsPostReq::class.java)) {
            result.set("settingsPostRequest", this.settingsPostRequest as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(SettingsPostReq::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SettingCategory::class.java)) {
            result.set("settingCategory", this.settingCategory as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(SettingCategory::class.java)) {
            result.set("settingCategory", this.settingCategory as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(SettingCategory::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdateSettingsFragmentArgs {
            // The class loader is set before any read so that Parcelable values of app classes can
            // be unmarshalled. Without it, reading from a Bundle that has passed through a Parcel
            // can fail to find those classes.
            bundle.classLoader = UpdateSettingsFragmentArgs::class.java.classLoader
            // Declared nullable because the Bundle may hold null under this key. The null check
            // below narrows the value so the constructor call at the end gets a non-null argument.
            val subscription : Subscription?
            if (bundle.containsKey("subscription")) {
                // Both storage forms are read back with the same get call, so one combined check
                // is enough here. It fails only for a type that is neither Parcelable nor
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) || java.io.Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // If the stored value has some other type, this cast throws ClassCastException
                    // rather than the IllegalArgumentException used for missing or null values.
                    subscription = bundle.get("subscription") as Subscription?
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // so the two cases produce different messages.
                if (subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            // Each argument is read only after the previous one has passed its checks. If
            // subscription and settingCategory are both missing, the error thrown names
            // subscription alone.
            val settingsPostRequest : SettingsPostReq?
            if (bundle.containsKey("settingsPostRequest")) {
                if (Parcelable::class.java.isAssignableFrom(SettingsPostReq::class.java) || java.io.Serializable::class.java.isAssignableFrom(SettingsPostReq::class.java)) {
                    settingsPostRequest = bundle.get("settingsPostRequest") as SettingsPostReq?
                } else {
                    throw UnsupportedOperationException(SettingsPostReq::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (settingsPostRequest == null) {
                    throw IllegalArgumentException("Argument \"settingsPostRequest\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"settingsPostRequest\" is missing and does not have an android:defaultValue")
            }
            val settingCategory : SettingCategory?
            if (bundle.containsKey("settingCategory")) {
                if (Parcelable::class.java.isAssignableFrom(SettingCategory::class.java) || java.io.Serializable::class.java.isAssignableFrom(
                        SettingCategory::class.java)) {
                    settingCategory = bundle.get("settingCategory") as SettingCategory?
                } else {
                    throw UnsupportedOperationException(SettingCategory::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (settingCategory == null) {
                    throw IllegalArgumentException("Argument \"settingCategory\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"settingCategory\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all three values were present, of a storable type, and non-null.
            return UpdateSettingsFragmentArgs(subscription, settingsPostRequest, settingCategory)
        }

        /**
         * Follows fromBundle step for step, with the same keys, order and exceptions, but reads
         * from a SavedStateHandle such as one built by toSavedStateHandle.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UpdateSettingsFragmentArgs {
            val subscription : Subscription?
            if (savedStateHandle.contains("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) || java.io.Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    subscription = savedStateHandle["subscription"]
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // As in fromBundle, a stored null is refused even though the key exists.
                if (subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            val settingsPostRequest : SettingsPostReq?
            if (savedStateHandle.contains("settingsPostRequest")) {
                if (Parcelable::class.java.isAssignableFrom(SettingsPostReq::class.java) || java.io.Serializable::class.java.isAssignableFrom(SettingsPostReq::class.java)) {
                    settingsPostRequest = savedStateHandle["settingsPostRequest"]
                } else {
                    throw UnsupportedOperationException(SettingsPostReq::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (settingsPostRequest == null) {
                    throw IllegalArgumentException("Argument \"settingsPostRequest\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"settingsPostRequest\" is missing and does not have an android:defaultValue")
            }
            val settingCategory : SettingCategory?
            if (savedStateHandle.contains("settingCategory")) {
                if (Parcelable::class.java.isAssignableFrom(SettingCategory::class.java) || java.io.Serializable::class.java.isAssignableFrom(SettingCategory::class.java)) {
                    settingCategory = savedStateHandle["settingCategory"]
                } else {
                    throw UnsupportedOperationException(SettingCategory::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (settingCategory == null) {
                    throw IllegalArgumentException("Argument \"settingCategory\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"settingCategory\" is missing and does not have an android:defaultValue")
            }
            return UpdateSettingsFragmentArgs(subscription, settingsPostRequest, settingCategory)
        }
    }
}
