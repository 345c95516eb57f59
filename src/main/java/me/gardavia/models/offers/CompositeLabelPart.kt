/*
 * One piece of a composite label: a type string, kept private, and a value. Callers see the type
 * only through the two flags.
 */
package me.gardavia.models.offers

import com.google.gson.annotations.SerializedName

class CompositeLabelPart {
    @SerializedName("type")
    private var labelType: String? = null

    @SerializedName("value")
    var value: String? = null
        private set

    /**
     * True only for the exact, case-sensitive type docField. A null or unknown type makes both
     * flags false.
     */
    val isDocField: Boolean
        get() = labelType == "docField"

    val isResponse: Boolean
        get() = labelType == "response"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompositeLabelPart) return false

        if (labelType != other.labelType) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Each null field counts as 0, so a part whose type and value are both null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = labelType?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CompositeLabelPart(type=$labelType, value=$value)"
    }

    private companion object
}
