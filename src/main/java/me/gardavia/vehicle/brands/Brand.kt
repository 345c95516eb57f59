/*
 * Gson model of a brand record: an identifier, a display name, a logo file, a base colour, a bank
 * and a design hash. All of them are optional strings with private setters, so outside code can
 * read them but never assign them.
 */
package me.gardavia.vehicle.brands

import com.google.gson.annotations.SerializedName

class Brand {
    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("logoFile")
    var logoFile: String? = null
        private set

    @SerializedName("baseColor")
    var baseColor: String? = null
        private set

    @SerializedName("bank")
    var bank: String? = null
        private set

    @SerializedName("designHash")
    var designHash: String? = null
        private set
}
