/*
 * States of a prepaid top-up order; success carries analytics order metadata and error carries its
 * cause.
 */
package com.fennerel.app.views.refill

import com.fennerel.prepaidTopUp.PrepaidTopUpsRepository

sealed class OrderState {
    object Idle : OrderState()
    data class Success(val metaData: PrepaidTopUpsRepository.TopUpAnalyticsOrderMetaData) : OrderState()
    data class Error(val cause: Throwable) : OrderState()
    object Loading : OrderState()
    object Cancel : OrderState()
}
