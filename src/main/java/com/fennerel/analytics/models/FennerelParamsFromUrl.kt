package com.fennerel.analytics.models

/**
 * Runs the builder lambda on a new FennerelUrlParameter and returns it.
 */
fun fennerelUrlParameter(lambda: FennerelUrlParameter.() -> Unit): FennerelUrlParameter {
    val property = FennerelUrlParameter()
    lambda(property)
    return property
}
