/*
 * Holds the one navigation argument, a nullable array of subscriptions, and converts it to and
 * from a Bundle and a SavedStateHandle under the key "subscriptions". The key must be present when
 * reading, but its value may be null, and that null is kept in the result.
 */
package com.fennerel.app.views.home.dashboard.manage

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription

data class ManageSubscriptionsFragmentArgs(
	val subscriptions: Array<Subscription>?
) : NavArgs {
	fun toBundle(): Bundle {
		val result = Bundle()
		result.putParcelableArray("subscriptions", subscriptions)
		return result
	}

	fun toSavedStateHandle(): SavedStateHandle {
		val result = SavedStateHandle()
		result.set("subscriptions", subscriptions)
		return result
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ManageSubscriptionsFragmentArgs {
			// Sets the class loader so the Parcelable Subscription entries can be unmarshalled
			// from the bundle.
			bundle.classLoader = ManageSubscriptionsFragmentArgs::class.java.classLoader
			val __subscriptions : Array<Subscription>?
			if (bundle.containsKey("subscriptions")) {
				// Each parcelable is cast to Subscription, so an element of another type throws
				// ClassCastException. A stored null array gives null subscriptions.
				__subscriptions = bundle.getParcelableArray("subscriptions")?.map{ it as Subscription }?.toTypedArray()
			} else {
				// Only a missing key fails. A key that is present but holds null is accepted.
				throw IllegalArgumentException("Required argument \"subscriptions\" is missing and does not have an android:defaultValue")
			}
			return ManageSubscriptionsFragmentArgs(
					subscriptions = __subscriptions
			)
		}

		@JvmStatic
		fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ManageSubscriptionsFragmentArgs {
			val __subscriptions : Array<Subscription>?
			if (savedStateHandle.contains("subscriptions")) {
				// Same casting as fromBundle. The handle holds a Parcelable array, which is mapped
				// element by element into a Subscription array.
				__subscriptions = savedStateHandle.get<Array<Parcelable>?>("subscriptions")?.map{ it as Subscription }?.toTypedArray()
			} else {
				throw IllegalArgumentException("Required argument \"subscriptions\" is missing and does not have an android:defaultValue")
			}
			return ManageSubscriptionsFragmentArgs(
					subscriptions = __subscriptions
			)
		}
	}
}
