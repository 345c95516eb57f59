/*
 * Open base model holding a single id, read from the JSON key "id".
 */
package me.gardavia.model.person

import com.google.gson.annotations.SerializedName

open class ItemId(
        @SerializedName("id")
        val id: String
)
