/*
 * Downloads video files by URL into an app cache directory and gives callers a flow of loading,
 * success or error states for each file. On construction, files whose saved timestamp is missing
 * or over a day old are deleted, and the remaining files become ready success flows. getVideo
 * returns an existing flow when the key is cached or still downloading. Otherwise it registers a
 * new flow and runs downloadToFile on the IO dispatcher. Both flow maps are read and changed only
 * inside synchronized(activeFlows).
 */
package com.fennerel.app.data.repository

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.TimeMeasure
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.repository.BaseRepository
import com.fennerel.repository.utils.Data
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink

class VideoRepository2Impl(
    private val client: OkHttpClient,
    private val appScope: AppCoroutineScope,
    private val dispatchers: AppDispatchers,
    private val app: Application,
    private val prefs: AppPreferenceUtils
) : BaseRepository(), VideoRepository2 {
    private val TAG = "VideoRepository2"
    private val dst = getCacheDst(app)
    /**
     * Holds flows for downloads in progress, keyed by videoKey. An entry moves to cachedFlows on
     * success and is dropped on failure.
     */
    private val activeFlows = mutableMapOf<String, MutableSharedFlow<Data<File>>>()

    init {
        // Drop cached videos without a timestamp or older than a day
        (dst.listFiles() ?: emptyArray<File>()).forEach {
            val key = cacheTimestampKey(it.name)
            val ts = prefs.getLongOrNull(key)
            // A file stamped 25 hours ago fails this check, so the file and its preference entry
            // are both removed.
            if (ts == null || ts < System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)) {
                it.delete()
                prefs.remove(key)
            }
        }
    }

    /**
     * This is declared after the init block, so it runs afterwards and only lists files that
     * survived cleanup. Each file name is already a videoKey.
     */
    private val cachedFlows = (dst.listFiles()
        ?: emptyArray<File>()).associateBy<File, String, Flow<Data<File>>>({
        it.name
    }) {
        flowOf(Data.success(it))
    }.toMutableMap()

    override fun getVideo(url: String): Flow<Data<File>> {
        val key = videoKey(url)
        val key2 = cacheTimestampKey(key)

        // If an existing flow is found under the lock, this one is discarded unused.
        val newFlow = createSharedFlowCacheLast<Data<File>>()
        synchronized(activeFlows) {
            // Checking both maps under one lock makes simultaneous requests for the same URL share
            // one download.
            val f = cachedFlows[key] ?: activeFlows[key]
            if (null != f) {
                return f
            }
            activeFlows[key] = newFlow
        }

        appScope.launch(dispatchers.io) {
            Log.v(TAG, "Download start")
            val elapsed = TimeMeasure()
            newFlow.tryEmit(Data.loading())
            val out = File(dst, key)
            try {
                downloadToFile(out, url)
                newFlow.tryEmit(Data.success(out))
                synchronized(activeFlows) {
                    cachedFlows[key] = newFlow
                    activeFlows.remove(key)
                }
                prefs.save(key2, System.currentTimeMillis())
                Log.v(TAG, "Download success, took " + elapsed)
            } catch (t: Throwable) {
                // A partly written file is removed, and any error while deleting it is swallowed.
                runCatching {
                    out.delete()
                }
                synchronized(activeFlows) {
                    activeFlows.remove(key)
                }
                prefs.remove(key2)
                newFlow.tryEmit(Data.error(t))
                Log.e(TAG, "Download failure", t)
            }
        }
        return newFlow
    }

    @VisibleForTesting
    @Throws(IOException::class)
    fun downloadToFile(
        out: File,
        url: String
    ) {
        // Opening the sink creates or truncates the file before the request, so a failed request
        // still leaves a file behind.
        val outBuffer = out.sink().buffer()
        try {
            val request = Request.Builder()
                .url(url)
                .build()
            val response = client.newCall(request).execute()
            try {
                // A 404, for example, throws here before any body bytes are written.
                if (!response.isSuccessful) throw IOException("Unexpected HTTP status " + response.code)
                // With no body, nothing is read and the file stays empty.
                response
                    .body?.source()?.readAll(outBuffer)
            } finally {
                response.body?.close()
            }
            outBuffer.flush()
        } finally {
            outBuffer.close()
        }
    }

    companion object {
        /**
         * Creates the directory if it is missing; the mkdir result is not checked.
         */
        fun getCacheDst(context: Context) = File(context.cacheDir, "compose_campaign_videos").also { it.mkdir() }

        fun videoKey(videoUrl: String): String {
            return videoUrl.substringAfterLast("/").replace("\\W".toRegex(), "_") + videoUrl.hashCode()
        }

        /**
         * The init block builds this from file names and getVideo builds it from videoKey, so the
         * two keys match.
         */
        fun cacheTimestampKey(videoKey: String) = "campaign_video_cache_$videoKey"
    }
}
