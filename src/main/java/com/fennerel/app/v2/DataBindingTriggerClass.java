package com.fennerel.app.v2;

/**
 * A placeholder class that exists so that this module can take advantage of DataBinding.
 */
public class DataBindingTriggerClass {
}
