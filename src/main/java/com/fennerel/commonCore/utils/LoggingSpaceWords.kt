/*
 * Hands out words from a fixed list, cycling through them in an order shuffled once per process,
 * with index access synchronized across callers.
 */
package com.fennerel.commonCore.utils

object LoggingSpaceWords {

    private var wordIndex = 0

    /**
     * Lazy, so the shuffle happens once on first use; the order differs between runs but stays
     * fixed within one.
     */
    private val words: List<String> by lazy {
        listOf(
                "Abiogen",
                "Albedo",
                "Antares",
                "Apoapsis",
                "Apogee",
                "Appulse",
                "Apsis",
                "Asteroid",
                "Astrobio",
                "Astrodyn",
                "Astrogeo",
                "Astro",
                "Atmos",
                "Azimuth",
                "Barycenter",
                "Baryogen",
                "Baryon",
                "Betelgeuse",
                "Biosig",
                "Blazar",
                "Bolometric",
                "Chemistry",
                "Chromos",
                "Comet",
                "Cosmogony",
                "Cosmology",
                "Cosmos",
                "Culminate",
                "Decline",
                "Density",
                "Deuterium",
                "Dust",
                "Ecliptic",
                "End Game",
                "Ellipse",
                "Ellipsoid",
                "Ephemeris",
                "Equator",
                "Equinox",
                "Flux",
                "Frequency",
                "Ionize",
                "Jupiter",
                "Krypton",
                "Latitude",
                "Luminos",
                "Mars",
                "Mass",
                "Motion",
                "Myth",
                "Neptune",
                "Photosphere",
                "Physics",
                "Proton",
                "Radiate",
                "Saturn",
                "Scatter",
                "Season",
                "Spacecraft",
                "Spectro"
        ).shuffled()
    }

    /**
     * Locking keeps two callers from reading the same index before it is incremented.
     */
    fun nextRandomSpaceWord(): String {
        synchronized(this) {
            // The index wraps through the 60 words: index 59 gives the last word, and index 60
            // returns to the first.
            return words[wordIndex++ % words.size]
        }
    }
}
