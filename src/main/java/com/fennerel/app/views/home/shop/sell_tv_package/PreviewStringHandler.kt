/*
 * String handler whose delegated lambda ignores its input and does nothing.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

/**
 * Invoking it with any string has no effect.
 */
private object PreviewStringHandler : (String) -> Unit by {}
