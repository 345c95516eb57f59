/*
 * An ApiError response whose nested "value", then "propagation", then "restricted" path yields the
 * restriction flag.
 */
package me.gardavia.account.quota

import com.google.gson.annotations.SerializedName
import me.gardavia.repository.backend.network.response.ApiError

class RestrictionStatus : ApiError() {

    @SerializedName("value")
    private var value: PropagationContainer? = null

    /**
     * Throws NullPointerException if the parsed JSON lacked either the value or its propagation
     * object.
     */
    fun isRestricted(): Boolean {
        return value!!.propagation!!.isRestricted
    }
}
