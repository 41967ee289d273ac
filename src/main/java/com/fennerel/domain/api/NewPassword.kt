/*
 * Serializable wrapper carrying a single password string.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class NewPassword(val password: String)
