package com.pelrero.mvp;

/**
 * The errors every page can show: an expired session, no connection, or anything else.
 */
public interface DefaultErrorView extends View {
    void showUnauthorizedError();

    void showConnectionError();

    void showUnexpectedError(String description);
}
