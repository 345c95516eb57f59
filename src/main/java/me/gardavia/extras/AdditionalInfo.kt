/*
 * Gson-mapped map of string labels read from the key "Вкармане"; null when that key is absent.
 */
package me.gardavia.extras

import com.google.gson.annotations.SerializedName

class AdditionalInfo {

    @SerializedName("Вкармане")
    var labels: Map<String, String>? = null
        private set
}
