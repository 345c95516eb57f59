/*
 * Fetches the app configuration from the config API, applies the screen density, persists it and
 * serves the persisted copy afterwards. When nothing has been stored yet, getConfig falls back to
 * the default config, applies density, saves it and notifies the callback, so listeners see the
 * initial value.
 */
package me.gardavia.data.source

import me.gardavia.model.ConfigRepository
import me.gardavia.di.factory.repository.ConfigStore
import me.gardavia.repository.backend.exceptions.UnknownException
import me.gardavia.repository.backend.services.config.AppConfig
import me.gardavia.repository.backend.services.config.ConfigApi
import java.io.IOException

internal class ConfigRepositoryImpl(
        private val configApi: ConfigApi,
        private val configStore: ConfigStore,
        private val density: String
) : ConfigRepository {

    @Throws(IOException::class, UnknownException::class)
    override fun load(): AppConfig {
        // execute() performs the request synchronously and blocks the calling thread until the
        // response arrives.
        val response = configApi
                .getAppConfig("gardavia_config_v5.4")
                .execute()
                .body()
        // A null body and a null payload both end in UnknownException. A valid config is adjusted
        // for density before it is saved, so the stored copy is ready to use.
        response?.payload?.let {
            it.applyDensity(density)
            configStore.saveConfig(it)
            return it
        }
        throw UnknownException("Config is null")
    }

    override fun isLoaded(): Boolean = configStore.hasConfig()

    /**
     * The callback fires only on the default-config branch. When a config is already stored, it is
     * returned without notifying anyone.
     */
    override fun getConfig(firstInitConfigCallback: ConfigRepository.ConfigListener): AppConfig {
        var config: AppConfig
        if (configStore.hasConfig()) {
            config = configStore.loadConfig()
        } else {
            config = configStore.loadDefaultConfig()
            config.applyDensity(density)
            configStore.saveConfig(config)
            firstInitConfigCallback.onConfigChanged(config)
        }
        return config
    }
}
