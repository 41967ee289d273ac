package com.pelrero.mvp;

/**
 * Decides what a failed request shows.
 */
public interface ErrorHandler {
    void handleError(Throwable throwable);
}
