package com.fennerel.commonUI.views.datePicker

import `j$`.time.OffsetDateTime

data class DateRange(
    val from: OffsetDateTime,
    val to: OffsetDateTime
)
