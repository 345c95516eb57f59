/*
 * Gson wrapper holding the Restriction parsed from the "propagation" key, or null when absent.
 */
package me.gardavia.account.quota

import com.google.gson.annotations.SerializedName

class PropagationContainer {

    @SerializedName("propagation")
    var propagation: Restriction? = null
        private set
}
