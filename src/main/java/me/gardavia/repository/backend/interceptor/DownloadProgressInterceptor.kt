/*
 * Reports download progress for requests that carry the blob id and size headers. intercept
 * removes both headers before sending, then wraps the response body so every read goes through a
 * counting source. On each read, that source calls onProgress, which turns the running byte count
 * into a percentage and emits a progress record on the event bus. Requests without the id header
 * pass through untouched.
 */
package me.gardavia.repository.backend.interceptor

import me.gardavia.di.modules.SubjectSource
import me.gardavia.domain.sync.BlobSyncRecord
import me.gardavia.domain.sync.BlobSyncStatus
import me.gardavia.repository.backend.exceptions.NetworkException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class DownloadProgressInterceptor(
    private val eventBus: SubjectSource<BlobSyncRecord>
) : Interceptor, ProgressListener {

    class EmptyBlobException : NetworkException("Try to download empty file.")

    companion object {
        const val DownloadBlobId = "DownloadBlobId"
        const val DownloadBlobSize = "DownloadBlobSize"
    }

    override fun onProgress(blobId: String, bytesRead: Long, contentLength: Long, done: Boolean) {
        // The percentage is based on the size from the request header, not the body's own length.
        // For example, 512 bytes of 2048 gives 512*100/2048 = 25. Multiplying before dividing
        // keeps the integer result accurate.
        val status = BlobSyncStatus.Progress(
            (bytesRead * 100 / contentLength).toInt()
        )
        val record = BlobSyncRecord(blobId, status)
        eventBus.emit(record)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val blobId = request.header(DownloadBlobId)
            ?: return chain.proceed(request)
        // A request with the id header must also carry the size header as a number, or this line
        // throws.
        val blobSize = request.header(DownloadBlobSize)!!.toLong()
        val builder = request.newBuilder()
        // Both headers are removed so they do not go out with the actual request.
        builder.removeHeader(DownloadBlobId)
        builder.removeHeader(DownloadBlobSize)
        val originalResponse = chain.proceed(builder.build())
        return originalResponse.newBuilder()
            .body(ProgressResponseBody(originalResponse.body()!!, blobId, blobSize, this))
            .build()
    }

    private class ProgressResponseBody(
        private val responseBody: ResponseBody,
        private val blobId: String,
        private val blobSize: Long,
        private val progressListener: ProgressListener
    ) : ResponseBody() {
        private var bufferedSource: BufferedSource? = null

        override fun contentType() = responseBody.contentType()
        override fun contentLength() = responseBody.contentLength()
        override fun source(): BufferedSource {
            // The wrapped source is built once and cached, so repeated calls to source() share one
            // byte count.
            return bufferedSource
                ?: wrapSource(responseBody.source()).buffer().also { bufferedSource = it }
        }

        private fun wrapSource(source: Source): Source = object : ForwardingSource(source) {

            private var bytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                val done = read == -1L
                // The end-of-stream read adds no bytes, but it still reports progress once more
                // with done set.
                bytesRead += if (done) 0L else read
                // Nothing has been read at all: the downloaded blob is empty
                if (bytesRead == 0L) {
                    // This surfaces to whoever reads the body, during reading, not inside
                    // intercept, and it happens before any progress is emitted.
                    throw EmptyBlobException()
                }
                progressListener.onProgress(
                    blobId,
                    bytesRead,
                    blobSize,
                    done
                )
                return read
            }
        }
    }

}
