/*
 * Phases a LocationWithStatus reports: started, new fix, or location unavailable.
 */
package com.fennerel.commonCore.providers.location

enum class LocationStatus {
    STARTED, NEW_LOCATION, NO_GPS_ENABLED
}
