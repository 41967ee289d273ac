/*
 * Holds an optional query string as a mutable data class.
 */
package com.fennerel.analytics.models

data class FennerelUrlParameter(var query: String? = null)
