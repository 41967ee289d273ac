package com.fennerel.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so JSON may omit any of them.
 */
@Parcelize
@Serializable
data class Usage(
        val currency: String? = null,
        val usageInfoPostPaid: UsageInfoPostPaid? = null,
        val usageInfoPrePaid: UsageInfoPrePaid? = null,
        val usagesForCategory: List<UsageForCategory>? = null
) : Parcelable
