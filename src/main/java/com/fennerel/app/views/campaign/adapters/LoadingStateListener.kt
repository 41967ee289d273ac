/*
 * Callback the offer rows invoke when their button is pressed.
 */
package com.fennerel.app.views.campaign.adapters

interface LoadingStateListener {
    fun startLoading()
}
