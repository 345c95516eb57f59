/*
 * Gson-mapped object holding an id and a list of name-value attributes, each possibly null.
 */
package me.gardavia.api.model

import com.google.gson.annotations.SerializedName

class UiObject {
    @SerializedName("id")
    val id: String? = null
    @SerializedName("attributes")
    val attributes: List<Parameter>? = null
}
