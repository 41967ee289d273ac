/*
 * Single-method contract; ClearBackstackImpl returns true only after popping an entry.
 */
package com.pelrero.pages.main.tabs.stack;

public interface OnClearBackstackListener {

    boolean onClearBackstack();

}
