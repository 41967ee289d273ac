package com.pelrero.tools.fonts;

/**
 * Marker interface used by {@link RobotoTextView} and {@link RobotoAutoFitTextView}
 * to indicate they should use font roboto
 */
public interface IRobotoText {
    // This interface serves merely as marker
}
