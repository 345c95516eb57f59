/*
 * Keeps a locally stored config value current. When the lifetime manager reports a resource as
 * expired, the value is fetched from the config API, written to the file store under the resource
 * name, and then the update time is stamped.
 */
package me.gardavia.di.modules

import com.google.gson.Gson
import me.gardavia.data.files.DirectoryFileStore
import me.gardavia.repository.backend.services.config.ConfigApi
import org.json.JSONObject

class ConfigRepository(
    private val configApi: ConfigApi,
    val resourceManager: ResourceManager,
    val filesStore: DirectoryFileStore,
    private val lifetimeManager: CacheLifetimeManager,
    val gson: Gson
) {
    fun refreshIfExpired(resourceName: String) {
        if (lifetimeManager.isExpired(resourceName)) {
            saveResource(resourceName, fetchResourceValue(resourceName))

            // Stamping happens only after the fetch and write return, so an exception in either
            // leaves the entry expired and it is retried on the next call.
            lifetimeManager.markUpdated(resourceName)
        }
    }

    /**
     * Parses the response payload as JSON and reads result.value; if either key is missing,
     * JSONException is thrown.
     */
    private fun fetchResourceValue(resourceName: String): String =
        JSONObject(configApi.getLocalizedString(resourceName).execute().body()?.payload)
            .getJSONObject("result").getString("value")

    fun saveResource(resourceName: String, resource: String) {
        filesStore.writeFile(resourceName, resource.toByteArray())
    }

    companion object
}
