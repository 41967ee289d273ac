package com.pelrero.tools.fonts;

/**
 * Marker interface used by {@link PebbleTextView} and {@link PebbleAutoFitTextView}
 * to indicate they should use font pebble
 */
public interface IPebbleText {
    // This interface serves merely as marker
}
