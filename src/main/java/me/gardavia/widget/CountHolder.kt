/*
 * Per-widget usage tallies for copy, display and share, serialized by Gson under the annotated
 * names.
 */
package me.gardavia.widget

import com.google.gson.annotations.SerializedName

data class CountHolder(
        @SerializedName("copyCount") var copyCount: Int = 0,
        @SerializedName("displayCount") var displayCount: Int = 0,
        @SerializedName("shareCount") var shareCount: Int = 0
)
