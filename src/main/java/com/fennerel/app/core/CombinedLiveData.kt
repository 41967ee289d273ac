/*
 * Merges two LiveData sources into one value. The latest value from each source is kept in a
 * field, and every change from either source rebuilds the output from both.
 */
package com.fennerel.app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class CombinedLiveData<T, K, S>(source1: LiveData<T?>, source2: LiveData<K?>, private val combine: (data1: T?, data2: K?) -> S) :
	MediatorLiveData<S?>() {
  /**
   * Null until source1 first emits, so combine must handle a null for the side that has not
   * emitted yet.
   */
  private var data1: T? = null
  private var data2: K? = null

  init {
	// Each source stores its latest value and recombines with the other one
	super.addSource(source1, Observer { value: T? -> this.data1 = value; this.value = combine(data1, data2) })
	super.addSource(source2, Observer { value: K? -> this.data2 = value; this.value = combine(data1, data2) })
  }

  /**
   * Blocks callers from changing the two fixed sources; the init block calls super.addSource,
   * which skips this override.
   */
  override fun <S : Any?> addSource(source: LiveData<S?>, onChanged: Observer<in S?>) {
	throw UnsupportedOperationException()
  }

  override fun <T : Any?> removeSource(toRemove: LiveData<T?>) {
	throw UnsupportedOperationException()
  }
}
