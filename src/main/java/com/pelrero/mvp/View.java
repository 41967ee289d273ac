package com.pelrero.mvp;

/**
 * Marker for what a presenter drives: each page's view interface extends it.
 */
public interface View {
}
