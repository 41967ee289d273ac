/*
 * Serializable record of one module's name, URL, version, license and license URL, all optional.
 */
package com.fennerel.domain

import kotlinx.serialization.Serializable

@Serializable
data class OpenSourceLibrary(
    val moduleName:String? = null,
    val moduleUrl:String? = null,
    val moduleVersion:String? = null,
    val moduleLicense:String? = null,
    val moduleLicenseUrl:String? = null
)
