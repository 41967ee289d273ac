package com.pelrero.mvp;

import android.os.Bundle;

/**
 * Presenter state that can be written into a Bundle and read back.
 */
public interface Model {
    void saveInstanceState(Bundle outState);

    /**
     * Reads the state saved in the bundle into this model.
     *
     * @return this model
     */
    Model restoreInstanceState(Bundle savedState);
}
