/*
 * Defines a lookup that returns a Flow of Data-wrapped files for a url, plus a factory whose
 * implementation returns an empty flow for every url.
 */
package com.fennerel.app.data.repository

import com.fennerel.repository.utils.Data
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

interface VideoRepository2 {
    fun getVideo(url: String): Flow<Data<File>>
}

fun createMockVideoRepository2(): VideoRepository2 {
    return object : VideoRepository2 {
        override fun getVideo(url: String): Flow<Data<File>> {
            return emptyFlow()
        }
    }
}
