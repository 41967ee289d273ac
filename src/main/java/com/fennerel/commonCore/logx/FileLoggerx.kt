/*
 * Collects log lines in memory and has a background coroutine append them every five seconds to a
 * per-day text file in filesDir/logs. Every level method goes through log, which timestamps a line
 * and adds it under the list's lock. The flush loop holds that lock only to take the lines out.
 * Before looping, the coroutine deletes files over one megabyte and then all but the seven newest;
 * exportToZip packs whatever files remain into an archive in the cache directory.
 */
package com.fennerel.commonCore.logx

import android.content.Context
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.TimeMeasure
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.appendingSink
import okio.buffer
import okio.sink
import okio.source

class FileLoggerx(
    private val dispatchers: AppDispatchers,
    context: Context,
    appScope: AppCoroutineScope,
) : Loggerx {
    private val TAG = "FileLoggerx"
    /**
     * Shared by log callers and the flush loop, so both synchronize on this list.
     */
    private val buffer = mutableListOf<String>()
    private val dstDir = File(context.filesDir, "logs").also { it.mkdir() }
    private val timestampFormat = DateTimeFormatter.ofPattern("HH:mm:ss.SSS")
    private val cacheDir = context.cacheDir
    private val logFileCount = 7
    private val logFileSizeLimit = 1 * 1024 * 1024L

    init {
        // Marks a new session with its time and UTC offset, since each line's timestamp holds only
        // the time of day.
        buffer.add("--- START ${timestamp()}, tz: ${DateTimeFormatter.ofPattern("ZZ").format(OffsetDateTime.now())} ---")

        appScope.launch(dispatchers.io) {
            val measure = TimeMeasure()
            // Runs before deleteOldLogs, so oversized files are gone before the seven kept slots
            // are counted.
            deleteHugeLogs()
            val oldLogsDeleted = deleteOldLogs()
            Logx.v(
                TAG,
                "Log setup (" +
                        "current log file: ${dstFile().name}, " +
                        "log files: [${logFilesSorted().joinToString { 
                            "(${it.nameWithoutExtension}, ${bytesToMbString(it.length())})" 
                        }}], " +
                        "deleted old: [${oldLogsDeleted.joinToString { it.nameWithoutExtension }}], " +
                        "took: $measure)")
            // Flush buffered lines to the current day's file every 5 seconds
            while (true) {
                delay(5000)
                if (buffer.isNotEmpty()) {
                    // Takes the lines out under the lock so the disk write below never blocks log
                    // callers.
                    val copy = synchronized(buffer) {
                        buffer.toMutableList().also { buffer.clear() }
                    }
                    // The file is resolved on each flush, so after midnight new lines go to the
                    // next date's file.
                    dstFile().appendingSink().buffer().use { bufferedSink ->
                        copy.forEach {
                            bufferedSink.writeString(it + "\n", Charset.defaultCharset())
                        }
                    }
                }
            }
        }
    }

    private fun log(level: String, tag: String, msg: String) {
        synchronized(buffer) {
            buffer.add("${timestamp()} $level/$tag: $msg")
        }
    }

    override fun d(tag: String, msg: String) {
        log("d", tag, msg)
    }

    override fun sensitive(tag: String, msg: String) {
        log("s", tag, msg)
    }

    override fun v(tag: String, msg: String) {
        log("v", tag, msg)
    }

    override fun e(tag: String, msg: String) {
        log("e", tag, msg)
    }

    override fun ee(tag: String, throwable: Throwable, msg: String?) {
        log("e", tag, "Exception, ${msg?.let { "$it, " } ?: ""}stacktrace: ${throwable.stackTraceToString()}")
    }

    override fun eReport(throwable: Throwable) {
        log("wtf", "wtf", throwable.stackTraceToString())
    }

    private fun dstFile() = File(dstDir,
        "${DateTimeFormatter.ofPattern("yyyy-MM-dd").withLocale(Locale.US).format(OffsetDateTime.now())}.txt")

    private fun timestamp() = timestampFormat.format(OffsetDateTime.now())

    private fun deleteOldLogs(): List<File> {
        val deletedFiles = mutableListOf<File>()
        // The list is newest first, so dropping seven keeps the seven latest dates; with nine
        // files the two oldest are deleted.
        logFilesSorted().drop(logFileCount).forEach {
            it.delete()
            deletedFiles.add(it)
        }
        return deletedFiles
    }

    private fun deleteHugeLogs(): List<File> {
        val deletedFiles = mutableListOf<File>()
        logFilesSorted().filter { it.length() > logFileSizeLimit }.forEach {
            val originalSize = it.length()
            it.delete()
            // The size is rounded to whole megabytes, so 2.6 MiB is reported as 3mb.
            Logx.eReport(IllegalStateException("Huge log file deleted, ${(originalSize/1024f/1024f).roundToInt()}mb"))
            deletedFiles.add(it)
        }
        return deletedFiles
    }

    /**
     * Names are yyyy-MM-dd dates, so a descending string sort puts the newest first; a null
     * listing gives an empty list.
     */
    private fun logFilesSorted(): List<File> = dstDir.listFiles()?.toList()?.sortedByDescending { it.name } ?: emptyList()

    private fun bytesToMbString(bytes: Long): String {
        // The factor is 1/1048576, so 1048576 bytes prints as 1.000mb.
        return "%.3fmb".format(bytes * 0.00000095367431640625f)
    }

    /**
     * Packs all log files into a zip archive in the cache dir and returns it.
     */
    suspend fun exportToZip(): File = withContext(dispatchers.io) {
        val dstFile = File(cacheDir, "acme_support_data.z")

        ZipOutputStream(BufferedOutputStream(FileOutputStream(dstFile), 8192)).use { zipOutputStream ->
            try {
                logFilesSorted().forEach { srcFile ->
                    zipOutputStream.putNextEntry(ZipEntry(srcFile.name))
                    val s = zipOutputStream.sink().buffer()
                    srcFile.source().buffer().use { it.readAll(s) }
                    // Pushes the buffered bytes into the current entry before it closes; the sink
                    // stays open because closing it would close the zip stream.
                    s.flush()
                    zipOutputStream.closeEntry()
                }
            } catch (e: Exception) {
                Logx.eReport(e)
                // Any failure while packing is reported and then reaches the caller as an
                // IOException.
                throw IOException(e)
            }
        }

        dstFile
    }
}
