/*
 * Holds a three-part dotted version and orders versions numerically, comparing major first, then
 * minor, then patch.
 */
package me.gardavia.whatsnew

import com.google.gson.annotations.SerializedName

data class AppVersion(@SerializedName("major") private val major: Int,
                      @SerializedName("minor") private val minor: Int,
                      @SerializedName("patch") private val patch: Int) : Comparable<AppVersion> {
    companion object {
        fun parse(version: String): AppVersion {
            // Splits on dots and converts each piece with toInt, so a non-numeric piece throws
            // NumberFormatException. Missing pieces default to 0, so "5.4" becomes 5.4.0, and any
            // piece past the third is ignored.
            val parts = version.split('.')
                .map { it.toInt() }
            return AppVersion(parts.getOrNull(0) ?: 0,
                parts.getOrNull(1) ?: 0,
                parts.getOrNull(2) ?: 0)
        }
    }

    override fun compareTo(other: AppVersion): Int {
        return when {
            major > other.major -> 1
            major < other.major -> -1
            minor > other.minor -> 1
            minor < other.minor -> -1
            patch > other.patch -> 1
            patch < other.patch -> -1
            else -> 0
        }
    }
}
