/*
 * Packs a subscription and a setting category into a Bundle or SavedStateHandle and unpacks them
 * again, for a screen's navigation arguments. Writing and reading use the keys "subscription" and
 * "category", so a value written by toBundle or toSavedStateHandle can be read back by the
 * matching from method. Each value is stored as Parcelable when its type allows, else as
 * Serializable, else the call throws. Reading rejects a missing key and a null value with separate
 * messages.
 */
package com.fennerel.app.views.subscription_details.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.subscriptions.settings.SettingCategory
import java.io.Serializable

/**
 * Both properties are non-null, so any instance built by the from methods has passed their
 * missing-key and null checks.
 */
data class SettingsFragmentArgs(
    val subscription: Subscription,
    val category: SettingCategory
) : NavArgs {
    /**
     * A new Bundle is built on each call. Subscription is written first and then category, so if
     * neither type can be stored, the exception names Subscription.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type that implements both is stored with
        // putParcelable. The test is on the declared class, not the runtime object, so it takes
        // the same branch on every call.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putSerializable("subscription", this.subscription as Serializable)
        } else {
            // Reached only if Subscription implements neither interface. The message also mentions
            // enums, which pass the Serializable test because every Java enum is Serializable.
            throw UnsupportedOperationException(Subscription::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // For example, if SettingCategory is an enum that does not implement Parcelable, the first
        // test fails and the second passes, so it is written with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(SettingCategory::class.java)) {
            result.putParcelable("category", this.category as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SettingCategory::class.java)) {
            result.putSerializable("category", this.category as Serializable)
        } else {
            throw UnsupportedOperationException(SettingCategory::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same keys and branch order as toBundle, so fromSavedStateHandle can read back its
     * result.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.set("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.set("subscription", this.subscription as Serializable)
        } else {
            throw UnsupportedOperationException(Subscription::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SettingCategory::class.java)) {
            result.set("category", this.category as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SettingCategory::class.java)) {
            result.set("category", this.category as Serializable)
        } else {
            throw UnsupportedOperationException(SettingCategory::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsFragmentArgs {
            // Lets the Bundle find the app's own classes when it unparcels stored values. Without
            // it, reading a custom Parcelable can fail to resolve its class.
            bundle.setClassLoader(SettingsFragmentArgs::class.java.classLoader)
            val __subscription : Subscription?
            if (bundle.containsKey("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                        Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // The safe-cast type is nullable, so a null value gets through to the check
                    // below. A value of another type throws ClassCastException here.
                    __subscription = bundle.get("subscription") as Subscription?
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            // Category is read only after subscription has passed its checks, so a Bundle lacking
            // both keys reports the subscription error.
            val __category : SettingCategory?
            if (bundle.containsKey("category")) {
                if (Parcelable::class.java.isAssignableFrom(SettingCategory::class.java) ||
                        Serializable::class.java.isAssignableFrom(SettingCategory::class.java)) {
                    __category = bundle.get("category") as SettingCategory?
                } else {
                    throw UnsupportedOperationException(SettingCategory::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__category == null) {
                    throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            return SettingsFragmentArgs(__subscription, __category)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SettingsFragmentArgs {
            val __subscription : Subscription?
            if (savedStateHandle.contains("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                        Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    __subscription = savedStateHandle.get<Subscription?>("subscription")
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            val __category : SettingCategory?
            if (savedStateHandle.contains("category")) {
                if (Parcelable::class.java.isAssignableFrom(SettingCategory::class.java) ||
                        Serializable::class.java.isAssignableFrom(SettingCategory::class.java)) {
                    __category = savedStateHandle.get<SettingCategory?>("category")
                } else {
                    throw UnsupportedOperationException(SettingCategory::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__category == null) {
                    throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            return SettingsFragmentArgs(__subscription, __category)
        }
    }
}
