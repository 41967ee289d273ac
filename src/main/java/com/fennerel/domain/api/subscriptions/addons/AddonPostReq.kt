/*
 * Serializable request pairing an addon id with an active flag.
 */
package com.fennerel.domain.api.subscriptions.addons

import kotlinx.serialization.Serializable

@Serializable
data class AddonPostReq(val active: Boolean, val id: String)
