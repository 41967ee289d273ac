/*
 * Serializable holder whose only field, members, carries a list of ReadonlyMember values.
 */
package com.fennerel.domain.readonly

import kotlinx.serialization.Serializable

@Serializable
data class ReadonlyResp(
    val members: List<ReadonlyMember>
)
