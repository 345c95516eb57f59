/*
 * Gson target for app version data. The outer object holds the Android VersionInfo, whose fields
 * Gson fills by reflection while Kotlin callers can only read them.
 */
package me.gardavia.model

import com.google.gson.annotations.SerializedName

class AppInfo {


    class VersionInfo {
        @SerializedName("leastCompatibleVersion") var leastCompatibleVersion: String? = null
            private set
        @SerializedName("newVersion") var newVersion: String? = null
            private set
        /**
         * This field is private with no getter, so only Gson writes it, and it stays 0 when the
         * JSON lacks it.
         */
        @SerializedName("releaseDate") private var releaseDate: Long = 0
        @SerializedName("notes") var notes: String? = null
            private set

    }

    @SerializedName("android")
    var androidVersion: VersionInfo? = null
        private set
}
