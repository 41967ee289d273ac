package com.fennerel.app.utils.extensions

import android.os.Parcelable

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController

import com.fennerel.analytics.AnalyticService
import com.fennerel.domain.LinkProperties

fun Fragment.openLinkInBrowser(url: String) {
    requireContext().openLinkInBrowser(url)
}

/**
 * A null linkProperties opens nothing and returns null.
 */
fun Fragment.openLinkInBrowserAndReloginIfNeeded(
    linkProperties: LinkProperties?,
    tracker: AnalyticService? = null,
) = linkProperties?.let { requireContext().openLinkInBrowserAndReloginIfNeeded(it) }

const val navigationResultKey = "result"

/**
 * Get reactive data that updates to the result set using [setNavigationResult]'s method.
 * This is used for a previous fragment to notify result from a next fragment.
 */
fun <T> Fragment.getNavigationResultLiveData(key: String = navigationResultKey): MutableLiveData<T>? {
    // This reads the current entry's SavedStateHandle, which setNavigationResult writes from the
    // next fragment. It is null when there is no current entry.
    return findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)
}

/**
 * Set a result to notify for interested previous fragment, which could be a listener.
 */
fun Fragment.setNavigationResult(result: Any, key: String = navigationResultKey) {
    // With no previous back stack entry, the result is silently dropped.
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}

fun Fragment.setFragmentResultParcelable(requestKey: String, result: Parcelable) {
    // The request key also serves as the bundle key that the listener below reads.
    setFragmentResult(requestKey, bundleOf(requestKey to result))
}

fun <T : Parcelable> Fragment.setFragmentParcelableResultListener(
    requestKey: String,
    listener: (compon: T) -> Unit
) {
    setFragmentResultListener(requestKey) { key, bundle ->
        if (key == requestKey) {
            // The !! throws if the bundle holds no Parcelable under this key.
            listener(bundle.getParcelable<T>(key)!!)
        }
    }
}
