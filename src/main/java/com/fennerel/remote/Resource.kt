/*
 * Holds either a value or a Throwable, fixed by which constructor ran; isSuccessful tells which,
 * and data() or error() throw IllegalStateException when called for the other case.
 */
package com.fennerel.remote

class Resource<T> {
    private val data: T?
    private val error: Throwable?
    fun data(): T {
        check(error == null) { "Check isSuccessful first: call error() instead." }
        return data!!
    }

    fun error(): Throwable {
        check(data == null) { "Check isSuccessful first: call data() instead." }
        return error!!
    }

    fun isSuccessful(): Boolean {
        return data != null && error == null
    }

    constructor(data: T) {
        this.data = data
        error = null
    }

    constructor(exception: Throwable) {
        data = null
        error = exception
    }
}
