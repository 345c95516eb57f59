/*
 * Attachment and paper counts plus total attachment size parsed by Gson from a quota payload; a
 * key missing from the JSON leaves its field at zero.
 */
package me.gardavia.account.quota

import com.google.gson.annotations.SerializedName

class QuotaUsage {
    @SerializedName("attachmentPerPaperNumber")
    var attachmentPerPaperNumber = 0
        private set

    @SerializedName("attachmentNumber")
    var attachmentNumber = 0
        private set

    /**
     * A Long, unlike the counts, so values beyond the Int range fit.
     */
    @SerializedName("attachmentSize")
    var attachmentSize: Long = 0
        private set

    @SerializedName("paperNumber")
    var paperNumber = 0
        private set
}
