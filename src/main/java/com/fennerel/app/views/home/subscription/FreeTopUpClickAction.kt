/*
 * Binds a FreeTopUp to its click callback so the card can take a zero-argument handler.
 */
package com.fennerel.app.views.home.subscription

import com.fennerel.domain.FreeTopUp

internal class FreeTopUpClickAction(
    private val onFreeTopupClick:(FreeTopUp) -> Unit,
    private val freeTopUp: FreeTopUp
):()->Unit{
    override fun invoke(){
        onFreeTopupClick.invoke(freeTopUp)
    }
}
