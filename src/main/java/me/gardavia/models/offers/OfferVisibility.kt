/*
 * Per-platform visibility switch read from JSON, where only the android key is mapped.
 */
package me.gardavia.models.offers

import com.google.gson.annotations.SerializedName

class OfferVisibility {
    @SerializedName("android")
    var isAndroid: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfferVisibility) return false

        if (isAndroid != other.isAndroid) return false

        return true
    }

    /**
     * Matches equals, since the flag is the only field: true hashes to 1 and false to 0.
     */
    override fun hashCode(): Int {
        return if (isAndroid) 1 else 0
    }

    override fun toString(): String {
        return "OfferVisibility(android=$isAndroid)"
    }
}
