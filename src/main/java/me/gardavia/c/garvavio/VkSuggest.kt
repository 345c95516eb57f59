/*
 * Gson-mapped suggestion whose two flags compare the identifier with "address" and the type with
 * "external"; a null field gives false.
 */
package me.gardavia.c.garvavio

import com.google.gson.annotations.SerializedName

data class VkSuggest(@SerializedName("identifier")
                     val id: String?,
                     @SerializedName("type")
                     val type: String?) {
    val isAddress: Boolean
        get() = id != null && id == "address"

    val isExternal: Boolean
        get() = type != null && type == "external"
}
