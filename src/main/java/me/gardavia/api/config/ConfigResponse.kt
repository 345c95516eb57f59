/*
 * Top-level JSON reply whose result field holds the app configuration.
 */
package me.gardavia.api.config

import com.google.gson.annotations.SerializedName

class ConfigResponse {
    @SerializedName("result")
    var result: ConfigResult? = null
}
