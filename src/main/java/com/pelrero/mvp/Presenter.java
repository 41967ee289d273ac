package com.pelrero.mvp;

import android.os.Bundle;

/**
 * Base of the page presenters: holds the view it drives and the model it keeps between screens,
 * and passes errors on to a view that can show them.
 */
public abstract class Presenter<V extends View, M extends Model> {

    protected V view;

    protected M model;

    public abstract void initialize(V view);

    /**
     * Rebuilds the model from the page's arguments.
     */
    public abstract void restoreModelFromArguments(Bundle arguments);

    /**
     * Cancels the work in flight so that nothing reaches the view any more. Presenters without
     * such work keep this empty one.
     */
    public void destroy() {
    }

    /**
     * Reads the saved state into the given model and makes it this presenter's model.
     */
    @SuppressWarnings("unchecked")
    protected void restoreModelInstanceState(Bundle savedState, M model) {
        this.model = (M) model.restoreInstanceState(savedState);
    }

    public M getModel() {
        return model;
    }

    private DefaultErrorView errorView() {
        return view instanceof DefaultErrorView ? (DefaultErrorView) view : null;
    }

    public void showConnectionError() {
        DefaultErrorView errorView = errorView();
        if (errorView != null) {
            errorView.showConnectionError();
        }
    }

    public void showUnauthorizedError() {
        DefaultErrorView errorView = errorView();
        if (errorView != null) {
            errorView.showUnauthorizedError();
        }
    }

    public void showUnexpectedError(String description) {
        showViewUnknownError(description);
    }

    /**
     * Shows an unexpected error with this text on the view.
     */
    public void showViewUnknownError(String message) {
        DefaultErrorView errorView = errorView();
        if (errorView != null) {
            errorView.showUnexpectedError(message);
        }
    }
}
