/*
 * Contract for the config source. load may throw IOException or UnknownException, getConfig takes
 * a change listener, and isLoaded reports whether a config is loaded.
 */
package me.gardavia.model

import me.gardavia.repository.backend.exceptions.UnknownException
import me.gardavia.repository.backend.services.config.AppConfig
import java.io.IOException

interface ConfigRepository {
    @Throws(IOException::class, UnknownException::class)
    fun load(): AppConfig
    fun getConfig(listener: ConfigListener): AppConfig
    fun isLoaded(): Boolean

    interface ConfigListener {
        fun onConfigChanged(config: AppConfig)
    }
}
