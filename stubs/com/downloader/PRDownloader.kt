// Stand-in for PRDownloader (not served), with the members the app calls: downloads a URL into a file on a
// background thread and reports progress, completion or the error on the main thread; cleanUp deletes partial
// downloads left in the folders it downloaded to (kept across starts when the config enables the database).
package com.downloader

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

private const val PART = ".part"
private const val FOLDERS = "folders"

object PRDownloader {
    private val folders = mutableSetOf<String>()
    private var store: SharedPreferences? = null

    @JvmStatic
    fun initialize(context: Context, config: PRDownloaderConfig) {
        store = if (config.isDatabaseEnabled) context.getSharedPreferences("download", Context.MODE_PRIVATE) else null
        store?.getStringSet(FOLDERS, null)?.let { folders += it }
    }

    @JvmStatic
    fun download(url: String, dirPath: String, fileName: String): DownloadRequestBuilder {
        if (folders.add(dirPath)) store?.edit()?.putStringSet(FOLDERS, folders.toSet())?.apply()
        return DownloadRequestBuilder(url, File(dirPath, fileName))
    }

    /** Deletes the partial downloads not written to for the given number of days. */
    @JvmStatic
    fun cleanUp(days: Int) {
        val before = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days.toLong())
        folders.flatMap { File(it).listFiles()?.asList().orEmpty() }
            .filter { it.name.endsWith(PART) && it.lastModified() < before }
            .forEach { it.delete() }
    }
}

class PRDownloaderConfig private constructor(val isDatabaseEnabled: Boolean) {
    class Builder {
        private var databaseEnabled = false
        fun setDatabaseEnabled(enabled: Boolean) = apply { databaseEnabled = enabled }
        fun build() = PRDownloaderConfig(databaseEnabled)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class Progress(val currentBytes: Long, val totalBytes: Long)

fun interface OnProgressListener {
    fun onProgress(progress: Progress)
}

class Error(val isConnectionError: Boolean, val isServerError: Boolean)

interface OnDownloadListener {
    fun onDownloadComplete()
    fun onError(error: Error?)
}

class DownloadRequestBuilder(private val url: String, private val file: File) {
    fun build() = DownloadRequest(url, file)
}

class DownloadRequest internal constructor(private val url: String, private val file: File) {
    private var progressListener: OnProgressListener? = null
    private val main = Handler(Looper.getMainLooper())

    fun setOnProgressListener(listener: OnProgressListener) = apply { progressListener = listener }

    fun start(listener: OnDownloadListener) {
        Thread {
            val error = try {
                fetch()
                null
            } catch (e: ServerError) {
                Error(isConnectionError = false, isServerError = true)
            } catch (e: IOException) {
                Error(isConnectionError = true, isServerError = false)
            }
            main.post { if (error == null) listener.onDownloadComplete() else listener.onError(error) }
        }.start()
    }

    private class ServerError : IOException()

    private fun fetch() {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode !in 200..299) throw ServerError()
            val total = connection.contentLengthLong
            val part = File(file.path + PART)
            file.parentFile?.mkdirs()
            connection.inputStream.use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var downloaded = 0L
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        downloaded += n
                        val progress = Progress(downloaded, total)
                        progressListener?.let { main.post { it.onProgress(progress) } }
                    }
                }
            }
            if (!part.renameTo(file)) throw IOException("cannot write $file")
        } finally {
            connection.disconnect()
        }
    }
}
