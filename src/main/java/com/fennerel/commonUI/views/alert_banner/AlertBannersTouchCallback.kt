package com.fennerel.commonUI.views.alert_banner

/**
 * Zero sets no direction bits, so items cannot be dragged.
 */
private const val NO_DRAG = 0
