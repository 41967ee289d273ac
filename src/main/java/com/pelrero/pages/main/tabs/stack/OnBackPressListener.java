/*
 * Single-method callback that answers a back press with a boolean.
 */
package com.pelrero.pages.main.tabs.stack;

public interface OnBackPressListener {

    boolean onBackPressed();

}
