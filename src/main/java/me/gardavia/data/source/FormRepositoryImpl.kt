/*
 * Keeps form definitions in the local database, keyed by kind id with a hash identifying each
 * version. getHeaders exposes the stored kind-to-hash map. setCallback seeds a form from a bundled
 * asset. load fetches the form from the API, extracts the nested result.value JSON object and
 * stores it with the current time.
 */
package me.gardavia.data.source

import me.gardavia.model.FormRepository
import me.gardavia.model.RefreshFormData
import me.gardavia.di.modules.ResourceManager
import me.gardavia.forms.store.FormEntity
import me.gardavia.repository.backend.exceptions.UnknownException
import me.gardavia.repository.backend.services.config.ConfigApi
import me.gardavia.repository.local.db.AppDatabase
import logging.core.Logger
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

internal class FormRepositoryImpl(
        private val configApi: ConfigApi,
        private val appDatabase: AppDatabase,
        private val resourceManager: ResourceManager
) : FormRepository {

    override fun getHeaders(): Map<String, String> {
        // If two stored rows share a kindId, associate keeps the hash of the last one.
        return appDatabase.formDao().getVersions().associate {
            it.kindId to it.hash
        }
    }

    override fun setCallback(data: RefreshFormData) {
        // An unreadable asset is logged and skipped, and nothing is inserted.
        val forms = try {
            resourceManager.readAsset("forms/${data.resourceId}")
        } catch (ex: IOException) {
            Logger.e(ex)
            return
        }

        // No timestamp is passed here, unlike in load.
        appDatabase.formDao().insert(FormEntity(data.kindId, forms, data.hash))
    }

    @Throws(IOException::class, UnknownException::class, JSONException::class)
    override fun load(data: RefreshFormData) {
        // A network or parse failure throws before insert, so nothing is written for that kind.
        appDatabase.formDao().insert(FormEntity(data.kindId, fetchForm(data.resourceId).toString(), data.hash, System.currentTimeMillis()))
    }

    private fun fetchForm(resourceId: String): JSONObject {
        val response = configApi
                .getStringResource(resourceId)
                .execute()
                .body()
        response?.payload?.let {
            // The payload must be a JSON string shaped like {"result":{"value":{...}}}. A missing
            // key throws JSONException.
            return JSONObject(it).getJSONObject("result").getJSONObject("value")
        }
        throw UnknownException("Form($resourceId) is null")
    }

    companion object
}
