/*
 * Callback that receives a blob id, the bytes read so far, the expected total and an end-of-stream
 * flag.
 */
package me.gardavia.repository.backend.interceptor

interface ProgressListener {
    fun onProgress(blobId: String, bytesRead: Long, contentLength: Long, done: Boolean)
}
