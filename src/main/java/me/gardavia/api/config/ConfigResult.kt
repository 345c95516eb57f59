/*
 * Holds a typed config entry; only value, parsed into AppConfig, is readable outside.
 */
package me.gardavia.api.config

import com.google.gson.annotations.SerializedName
import me.gardavia.repository.backend.services.config.AppConfig

class ConfigResult {

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("value")
    var value: AppConfig? = null
}
