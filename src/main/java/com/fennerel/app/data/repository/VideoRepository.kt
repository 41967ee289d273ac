/*
 * Downloads .mp4 videos into a "videos" cache directory on this repository's coroutine scope and
 * publishes each ready file on a shared flow that callers await by url. fetchVideo starts at most
 * one job per url and tracks it in downloadJobs. A file saved less than an hour ago, going by the
 * timestamp kept in preferences, is reused; otherwise the video is streamed into a tmp file and
 * renamed. clearCache resets the flow's replay, drops finished jobs and wipes the directory.
 */
package com.fennerel.app.data.repository

import android.util.Log
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheAll
import com.fennerel.commonCore.TimeMeasure
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.domain.AppDirs
import com.fennerel.domain.Video
import com.fennerel.domain.extensions.millisToHoursString
import com.fennerel.remote.safeApiCall
import com.fennerel.repository.BaseRepository
import com.fennerel.repository.CacheTimeToLive
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.closeQuietly
import okio.buffer
import okio.sink

class VideoRepository(
    appDispatchers: AppDispatchers,
    appDirs: AppDirs,
    private val okHttpClient: OkHttpClient,
    private val prefs: AppPreferenceUtils,
) : BaseRepository(), CoroutineScope {
    private val TAG = "VideoRepository"

    /**
     * The added Job() is the parent of every download launched here, so cancelling it cancels them
     * all.
     */
    override val coroutineContext: CoroutineContext = appDispatchers.io + Job()

    /**
     * Created on first access; mkdir simply fails if the directory already exists.
     */
    val dir by lazy {
        File(appDirs.cacheDir, "videos").apply { mkdir() }
    }

    /**
     * Jobs that finished through the cache or a successful download stay here, so another
     * fetchVideo for that url does nothing until clearCache drops completed jobs.
     */
    val downloadJobs: MutableMap<String, Job> = mutableMapOf()

    private val _videos: MutableSharedFlow<Video> = createSharedFlowCacheAll()
    val videos: SharedFlow<Video> = _videos

    /**
     * Locking downloadJobs makes the check-and-insert atomic, so one url gets one job. Entries are
     * removed when a download fails or the cache is cleared, so such a url can be fetched again.
     */
    fun fetchVideo(url: String) = synchronized(downloadJobs) {
        // Urls not ending in .mp4 are ignored and nothing is emitted for them.
        if (downloadJobs[url] == null && url.endsWith(".mp4")) {
            downloadJobs[url] = launch {
                val fileName = url.replace(Regex("\\W"), "_").replace(Regex("_+"), "_")
                val cacheKey = cacheKey(fileName)
                // Removes any partial file left by an interrupted earlier download.
                val tmp = File(dir, "tmp_$fileName").also { it.delete() }
                val video = File(dir, fileName)
                if (video.exists()) {
                    // Try use cached
                    val downloadedAt = prefs.getLong(cacheKey)
                    val cacheAge = System.currentTimeMillis() - downloadedAt
                    val useCached = cacheAge < CacheTimeToLive.ONE_HOUR.millis

                    if (useCached) {
                        Log.v(TAG, "Use cached (age: ${cacheAge.millisToHoursString()}, file: $fileName)")

                        _videos.tryEmit(Video(url, video))
                        return@launch
                    } else {
                        Log.v(TAG, "Clean cache and download again (age: ${cacheAge.millisToHoursString()}, file: $fileName)")
                        // The file and its timestamp are removed together so a stale timestamp
                        // never outlives its file.
                        video.delete()
                        prefs.remove(cacheKey)
                    }
                }

                val measure = TimeMeasure()

                // Building the request throws on a malformed url; that path releases the url so it
                // can be retried.
                val request = try {
                    Request.Builder().url(url).get().build()
                } catch (th: Throwable) {
                    null
                } ?: run { forgetJob(url); return@launch }

                val response = safeApiCall { okHttpClient.newCall(request).execute() }.firstOrNull()

                // On a failed call nothing is emitted, so getVideo keeps waiting until a later fetch succeeds.
                val rp = response?.successOrNull() ?: run { forgetJob(url); return@launch }
                val body = rp.body

                if (rp.isSuccessful && body != null) { // Download file
                    // Bytes go to the tmp file first, so the final file never holds a partial
                    // download, which the exists check above depends on.
                    val sink = tmp.sink().buffer()
                    try {
                        body.source().readAll(sink)
                    } catch (exception: Exception) {
                        Logx.ee(TAG, exception)
                        forgetJob(url)
                        return@launch
                    } finally {
                        // Runs on both success and failure; closing the buffered sink flushes it
                        // before the rename below.
                        rp.closeQuietly()
                        sink.closeQuietly()
                    }

                    tmp.renameTo(video)
                    tmp.delete()
                    // Saved only after the rename, so the cache age counts from a finished
                    // download.
                    prefs.save(cacheKey, System.currentTimeMillis())
                    Log.v(TAG, "Successfully downloaded (took: $measure, url: $url, to file: $fileName)")

                    _videos.tryEmit(Video(url, video))
                } else {
                    // A failed status or missing body emits nothing and frees the url for another
                    // attempt.
                    rp.closeQuietly()
                    forgetJob(url)
                }
            }
        }
    }

    private fun cacheKey(fileName: String) = "cachedVideo_$fileName"

    private fun forgetJob(url: String) = synchronized(downloadJobs) { downloadJobs.remove(url) }

    /**
     * Only waits for a matching emission and starts no download, so fetchVideo must also be called
     * for the url.
     */
    suspend fun getVideo(url: String) = videos.first { it.url == url }

    fun clearCache() {
        _videos.resetReplayCache()
        // Running jobs stay registered, so their urls cannot be restarted until they finish.
        synchronized(downloadJobs) { downloadJobs.values.removeAll { it.isCompleted } }
        dir.deleteRecursively()
        // Recreated here because the lazy dir only creates the directory once.
        dir.mkdir()
    }
}
