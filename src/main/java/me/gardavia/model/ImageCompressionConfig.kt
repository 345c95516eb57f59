/*
 * Holds image compression settings that Gson fills by reflection. Private setters keep the values
 * read-only to other Kotlin code, and any field missing from the JSON stays at its zero default.
 */
package me.gardavia.model

import com.google.gson.annotations.SerializedName

class ImageCompressionConfig {
    @SerializedName("minSideSize")
    var minSideSize: Int = 0
        private set

    @SerializedName("maxImageSizeBytes")
    var maxImageSizeBytes: Long = 0
        private set

    @SerializedName("initialQualityLevel")
    var initialQualityLevel: Float = 0f
        private set

    @SerializedName("qualityLevelStep")
    var qualityLevelStep: Float = 0f
        private set

    @SerializedName("minQualityLevel")
    var minQualityLevel: Float = 0f
        private set
}
