/*
 * Holds PDF limits parsed from JSON by Gson; the size limit is read-only from outside and the
 * object compares by that single value.
 */
package me.gardavia.model

import com.google.gson.annotations.SerializedName

class PdfSettings {

    /**
     * Stays 0 when the JSON omits the key, because Gson can use the implicit no-argument
     * constructor and keep this initializer.
     */
    @SerializedName("maxSizeBytes")
    private var maxSizeBytes: Long = 0

    fun getMaxSizeBytes(): Long = maxSizeBytes

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is PdfSettings -> this.maxSizeBytes == other.maxSizeBytes
        else -> false
    }

    override fun hashCode(): Int = maxSizeBytes.hashCode()

    override fun toString(): String = "PDFSettings(maxSizeBytes=$maxSizeBytes)"
}
