/*
 * Holds the three identifiers that identify a form to refresh, a kind, a resource and a hash, and
 * compares them by value so duplicates can be detected.
 */
package me.gardavia.model

/**
 * hash is a plain constructor parameter copied into the property in init, giving the same result
 * as declaring it val in the constructor.
 */
class RefreshFormData(val kindId: String, val resourceId: String, hash: String) {
    val hash: String

    init {
        this.hash = hash
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            // All three strings must match; equal kind and resource with a different hash are
            // still unequal.
            other is RefreshFormData && kindId == other.kindId && resourceId == other.resourceId && hash == other.hash
        }
    }

    override fun hashCode(): Int {
        var result = kindId.hashCode()
        result = 31 * result + resourceId.hashCode()
        result = 31 * result + hash.hashCode()
        return result
    }

    override fun toString(): String {
        return "RefreshFormData(kindId=$kindId, resourceId=$resourceId, hash=$hash)"
    }
}
