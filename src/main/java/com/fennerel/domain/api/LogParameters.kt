/*
 * Serializable log payload; msg defaults to null, so input that lacks it still decodes.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class LogParameters(
        val errorMsg: Boolean,
        val secretFromClient: String,
        val version: String,
        val key: String,
        val msg: String? = null)
