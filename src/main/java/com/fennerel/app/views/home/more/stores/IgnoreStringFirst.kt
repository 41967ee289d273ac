/*
 * Callback that accepts a String and discards it without effect.
 */
package com.fennerel.app.views.home.more.stores

private object IgnoreStringFirst : Function1<String, Unit> {
    override operator fun invoke(it: String) {
    }
}
