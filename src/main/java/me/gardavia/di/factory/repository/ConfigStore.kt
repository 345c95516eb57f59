/*
 * Keeps the app configuration as JSON. saveConfig serializes an AppConfig with Gson into a file,
 * and loadConfig parses that same file back. loadDefaultConfig parses a bundled asset instead.
 * hasConfig checks whether the file can be read, so a caller can choose between the stored and the
 * default configuration.
 */
package me.gardavia.di.factory.repository

import com.google.gson.Gson
import me.gardavia.di.modules.ResourceManager
import me.gardavia.data.files.DirectoryFileStore
import me.gardavia.repository.backend.services.config.AppConfig

class ConfigStore(
    private val resourceManager: ResourceManager,
    private val filesStore: DirectoryFileStore,
    private val gson: Gson
) {

    fun saveConfig(config: AppConfig) {
        val json = gson.toJson(config)
        filesStore.writeFile(
            CONFIG_GARDAVIA, json.toByteArray()
        )
    }

    fun loadConfig(): AppConfig {
        val json = filesStore.getFile(CONFIG_GARDAVIA)?.readText()
        return gson.fromJson(json, AppConfig::class.java)
    }

    fun hasConfig(): Boolean = filesStore.readFile(CONFIG_GARDAVIA) != null

    fun loadDefaultConfig(): AppConfig {
        val json = resourceManager.readAsset("config/gardavia_config_v5.4")
        return gson.fromJson(json, AppConfig::class.java)
    }

    companion object {
        /**
         * File name used by saveConfig, loadConfig and hasConfig.
         */
        private const val CONFIG_GARDAVIA = "gardavia_config_v5.4"
    }
}
