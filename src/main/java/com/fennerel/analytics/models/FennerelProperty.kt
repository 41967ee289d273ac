package com.fennerel.analytics.models

//returns NOTHING by default
val defaultValue = PropertyType.NOTHING

/**
 * Both fields have defaults, so the builder starts from a NOTHING property with a null value.
 */
data class FennerelProperty(var type: PropertyType = defaultValue, var value: String? = null)

inline fun fennerelProperty(lambda: FennerelProperty.() -> kotlin.Unit): FennerelProperty {

    //Using FennerelProperty's constructor as starting point for the builder
    val item = FennerelProperty()
    lambda(item)
    return item

}
