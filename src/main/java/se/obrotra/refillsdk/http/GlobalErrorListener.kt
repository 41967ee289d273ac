/*
 * Callbacks for authorization, end-of-life and down-for-maintenance errors, for an implementer to
 * supply.
 */
package se.obrotra.refillsdk.http

interface GlobalErrorListener {
    fun onAuthorizationError()
    fun onEndOfLifeError()
    fun onDownForMaintenanceError()
}
