// Stand-in for the firmware hosts, which these machines cannot reach: the S3 bucket listing `UpdateApi` reads
// (GET <host>/tti-gencon-firmware, a ListBucketResult) and the download host `UpdateChecker` builds URLs on
// (<prefix><key>). Serves one folder on localhost (JDK's com.sun.net.httpserver): its files as the listing's keys
// (paths relative to the folder) and each file under /firmware/<key>. useForUpdates() points the app at it.
package firmware

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class FirmwareServer(folder: File, port: Int = 0) : Closeable {
    private val root = folder.canonicalFile
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The server's base URL, e.g. http://127.0.0.1:41234 (a free port when none is given). */
    val url: String get() = "http://${server.address.address.hostAddress}:${server.address.port}"

    init {
        server.createContext("/$BUCKET") { reply(it, 200, listing().toByteArray(), "application/xml") }
        server.createContext("/firmware/") { exchange ->
            val key = URLDecoder.decode(exchange.requestURI.rawPath.removePrefix("/firmware/"), "UTF-8")
            val file = File(root, key).canonicalFile
            if (file.isFile && file.path.startsWith(root.path + File.separator)) {
                reply(exchange, 200, file.readBytes(), "application/octet-stream")
            } else {
                reply(exchange, 404, ByteArray(0), "text/plain")
            }
        }
        server.start()
    }

    /** Sets the system properties the app reads for the listing host and the download prefix. */
    fun useForUpdates() = apply {
        System.setProperty(LISTING_HOST, url)
        System.setProperty(DOWNLOAD_PREFIX, "$url/firmware/")
    }

    private fun listing(): String {
        val keys = root.walkTopDown().filter { it.isFile }.map { it.relativeTo(root).invariantSeparatorsPath }.sorted()
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListBucketResult><Name>$BUCKET</Name>" +
            keys.joinToString("") {
                "<Contents><Key>${escape(it)}</Key><Size>${File(root, it).length()}</Size></Contents>"
            } +
            "</ListBucketResult>"
    }

    private fun escape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    private fun reply(exchange: HttpExchange, code: Int, body: ByteArray, type: String) {
        try {
            exchange.responseHeaders.add("Content-Type", type)
            exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
            if (body.isNotEmpty()) exchange.responseBody.write(body)
        } finally {
            exchange.close()
        }
    }

    override fun close() {
        server.stop(0)
        if (System.getProperty(LISTING_HOST) == url) System.clearProperty(LISTING_HOST)
        if (System.getProperty(DOWNLOAD_PREFIX) == "$url/firmware/") System.clearProperty(DOWNLOAD_PREFIX)
    }

    companion object {
        const val BUCKET = "tti-gencon-firmware"
        /** The listing host `AppModule.createUpdateApi` reads (default https://s3.amazonaws.com). */
        const val LISTING_HOST = "gencontrol.update.host"
        /** The download prefix `UpdateChecker` puts before a key (default https://downloads.example/firmware/). */
        const val DOWNLOAD_PREFIX = "gencontrol.update.download"
    }
}
