package com.fennerel.app.data.repository

import com.fennerel.repository.utils.Data
import java.io.File
import kotlinx.coroutines.flow.Flow

interface VideoRepository2 {
    /**
     * Returns the file for url, wrapped in Data, as a Flow.
     */
    fun getVideo(url: String): Flow<Data<File>>
}
