/*
 * Icepick only moves fields marked with its State annotation, and none are declared here;
 * restoreInstanceState returns this same instance.
 */
package com.pelrero.pages.more;

import android.os.Bundle;

import com.pelrero.mvp.Model;

import icepick.Icepick;

public class MoreModel implements Model {
    @Override
    public void saveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public Model restoreInstanceState(Bundle inState) {
        Icepick.restoreInstanceState(this, inState);
        return this;
    }
}
