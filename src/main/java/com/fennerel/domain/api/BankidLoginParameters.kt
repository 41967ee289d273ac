/*
 * Serializable BankID login input; both ssn and relogin may be null.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class BankidLoginParameters(val ssn: String?, val relogin: Boolean?)
