package com.pelrero.mvp;

/**
 * A view that shows a loading indicator while its presenter waits for data.
 */
public interface LoadingView extends View {
    void showLoading();

    void hideLoading();
}
