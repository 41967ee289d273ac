/*
 * Exception type carrying a message about a failed eSIM activation.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.local

class ActivateEsimException(message: String) : Exception(message)
