package com.fennerel.app.utils.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

// Observes the source for a single emission, then removes it again
fun <T, S> MediatorLiveData<T>.addSourceOnce(source: LiveData<S>, observer: (S) -> Unit) {
    addSource(source) {
        // Removing the source before calling the observer means later emissions never reach it.
        removeSource(source)
        observer(it)
    }
}
