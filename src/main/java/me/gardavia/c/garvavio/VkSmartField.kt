/*
 * Gson-mapped field description whose nested suggestion stays private and is reached only through
 * two boolean checks and an identifier getter, so callers should check one of those before reading
 * suggestionIdentifier.
 */
package me.gardavia.c.garvavio

import com.google.gson.annotations.SerializedName

data class VkSmartField(@SerializedName("identifier")
                        val id: String?,
                        @SerializedName("type")
                        val type: String?,
                        @SerializedName("mask")
                        val mask: String?,
                        @SerializedName("joiner")
                        val joiner: String?,
                        @SerializedName("suggestion")
                        private val suggest: VkSuggest?) {
    fun hasAddressSuggestion(): Boolean {
        return suggest != null && suggest.isAddress
    }

    fun hasExternalSuggestion(): Boolean {
        return suggest != null && suggest.isExternal
    }

    /**
     * Throws NullPointerException when the suggestion or its id is null.
     */
    val suggestionIdentifier: String
        get() = suggest!!.id!!
}
