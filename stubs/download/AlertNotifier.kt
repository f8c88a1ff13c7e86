// Stand-in for PRDownloader (not served), under the names the app imports: downloads a URL into a file on a
// background thread and reports progress, completion or the error on the main thread.
package download

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object AlertNotifier {
    @JvmStatic
    fun download(url: String, dirPath: String, fileName: String) = DownloadRequest.Builder(url, File(dirPath, fileName))
}

class DownloadProgress(val downloaded: Long, val total: Long)

class DownloadError(val isConnectionError: Boolean, val isServerError: Boolean)

interface DownloadListener {
    fun onDownloadComplete()
    fun onError(error: DownloadError?)
}

class DownloadRequest private constructor(private val url: String, private val file: File) {
    private var progressListener: ((DownloadProgress) -> Unit)? = null
    private val main = Handler(Looper.getMainLooper())

    class Builder(private val url: String, private val file: File) {
        fun build() = DownloadRequest(url, file)
    }

    fun setOnProgressListener(listener: (DownloadProgress) -> Unit) = apply { progressListener = listener }

    fun start(listener: DownloadListener) {
        Thread {
            val error = try {
                fetch()
                null
            } catch (e: ServerError) {
                DownloadError(isConnectionError = false, isServerError = true)
            } catch (e: IOException) {
                DownloadError(isConnectionError = true, isServerError = false)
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
            val part = File(file.path + ".part")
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
                        val progress = DownloadProgress(downloaded, total)
                        progressListener?.let { main.post { it(progress) } }
                    }
                }
            }
            if (!part.renameTo(file)) throw IOException("cannot write $file")
        } finally {
            connection.disconnect()
        }
    }
}
