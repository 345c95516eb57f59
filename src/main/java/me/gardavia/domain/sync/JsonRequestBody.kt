/*
 * Sends an already prepared byte array as a UTF-8 JSON request body. It reports the array size as
 * its exact length before any bytes are written.
 */
package me.gardavia.domain.sync

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class JsonRequestBody (val content: ByteArray): RequestBody() {
    override fun contentLength(): Long = content.size.toLong()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        sink.write(content)
    }

    override fun contentType(): MediaType? = MediaType.parse("application/json; charset=utf-8")
}
