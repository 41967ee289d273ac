/*
 * Click handler that passes the subscription's display number to the context's
 * displayTextWitoutSpaces extension; context and subscription are fixed at construction, so an
 * instance always acts on the same number.
 */
package com.fennerel.app.views.subscription_details.details

import android.content.Context
import com.fennerel.app.views.home.invoice.displayTextWitoutSpaces
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.displayNumber

internal class DisplayNumberClick(private val context: Context, private val subscription: Subscription) : () -> Unit {
    override fun invoke() {
        context.displayTextWitoutSpaces(subscription.displayNumber)
    }
}
