package com.fennerel.commonUI.views.datePicker

import java.time.OffsetDateTime

data class DateRange(
    val from: OffsetDateTime,
    val to: OffsetDateTime
)
