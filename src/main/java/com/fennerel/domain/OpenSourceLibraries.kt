/*
 * Wraps the decoded open-source library entries found under a JSON "dependencies" key.
 */
package com.fennerel.domain

import kotlinx.serialization.Serializable

@Serializable
data class OpenSourceLibraries(
    val dependencies: List<OpenSourceLibrary>
)
