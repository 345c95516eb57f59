/*
 * Gson-mapped category label holding an id, a weight and a title, all read-only outside the class.
 */
package me.gardavia.model

import com.google.gson.annotations.SerializedName

class Category {
    @SerializedName("id")
    var id: String = ""
        private set
    @SerializedName("weight")
    var weight: Int = 0
        private set
    @SerializedName("title")
    var title: String = ""
        private set
}
