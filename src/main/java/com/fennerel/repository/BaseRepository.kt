/*
 * Gives repository subclasses a network service and JSON codec, each resolved lazily through Koin
 * on first access.
 */
package com.fennerel.repository

import com.fennerel.remote.NetworkService
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class BaseRepository : KoinComponent {

    val networkService: NetworkService by inject()
    val json: Json by inject()
}
