/*
 * Reads the bundled licenses.json once on the IO dispatcher and keeps the parsed list, sorted by
 * module name, in memory.
 */
package com.fennerel.repository

import android.app.Application
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.OpenSourceLibraries
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.decodeFromStream

class OpenSourceRepository(
    val application: Application,
    val appDispatchers: AppDispatchers,
) : BaseRepository() {

    var cached: OpenSourceLibraries? = null

    suspend fun readOpenSourceLibraries(): OpenSourceLibraries? = withContext(appDispatchers.io) {
        // The lock makes concurrent first callers parse the asset only once. Later calls return
        // the same object.
        synchronized(this@OpenSourceRepository) {
            if (cached == null) {
                cached = application.assets.open("licenses.json").let {
                    json.decodeFromStream<OpenSourceLibraries>(it).let {
                        it.copy(dependencies = it.dependencies.sortedBy { it.moduleName })
                    }
                }
            }
        }

        cached
    }

}
