/*
 * A String callback that ignores its argument and has no effect.
 */
package com.fennerel.app.views.home.more.stores

private object IgnoreStringSecond : Function1<String, Unit> {
    override operator fun invoke(it: String) {
    }
}
