/*
 * Callbacks a screen implements for loading state, error display and the non-owner case.
 */
package com.fennerel.app.core.ui

interface CommonMethods {
    fun displayLoading(loading: Boolean)
    fun displayErrorMessage(message: String?, mException: Exception)
    fun showError(mErrorMessage: String)
    fun nonOwnerUser()
}
