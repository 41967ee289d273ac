/*
 * Splash page model with no fields of its own. Saving and restoring delegate to Icepick, and
 * restore returns this same instance so callers can use the result directly.
 */
package com.pelrero.pages.splash;

import android.os.Bundle;

import com.pelrero.mvp.Model;

import icepick.Icepick;

public class SplashModel implements Model {
    @Override
    public void saveInstanceState(Bundle savedInstanceState) {
        Icepick.saveInstanceState(this, savedInstanceState);
    }

    @Override
    public SplashModel restoreInstanceState(Bundle savedInstanceState) {
        Icepick.restoreInstanceState(this, savedInstanceState);
        return this;
    }
}
