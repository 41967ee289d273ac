/*
 * Callback taking no arguments whose invocation does nothing and returns Unit.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

private object PreviewNoOp : () -> Unit by {}
