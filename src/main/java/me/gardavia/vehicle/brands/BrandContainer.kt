/*
 * Gson wrapper holding the Brand parsed from the "brand" key, or null.
 */
package me.gardavia.vehicle.brands

import com.google.gson.annotations.SerializedName

class BrandContainer {
    @SerializedName("brand")
    var brand: Brand? = null
        private set
}
