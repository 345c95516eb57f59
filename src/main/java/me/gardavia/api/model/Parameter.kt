/*
 * Gson-mapped name and value pair; either field stays null when missing from the JSON.
 */
package me.gardavia.api.model

import com.google.gson.annotations.SerializedName

class Parameter {
    @SerializedName("name")
    val name: String? = null
    @SerializedName("value")
    val value: String? = null
}
