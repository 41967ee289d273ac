/*
 * Icepick-backed state holder for the stores page; it declares no fields, so save and restore
 * carry nothing, and restore returns this same instance.
 */
package com.pelrero.pages.more.stores;

import android.os.Bundle;

import com.pelrero.mvp.Model;

import icepick.Icepick;

public class StoresModel implements Model {
    @Override
    public void saveInstanceState(Bundle bundle) {
        Icepick.saveInstanceState(this, bundle);
    }

    @Override
    public Model restoreInstanceState(Bundle bundle) {
        Icepick.restoreInstanceState(this, bundle);
        return this;
    }
}
