/*
 * Keeps the named attributes of a remote store, read and written through UiObjectApi, with an
 * in-memory cache of the last fetched list. Subclasses name the store, and reads fill the cache
 * lazily. Every write or delete is sent asynchronously and clears the cache, so the next read
 * fetches again. The cache is read and changed only while the instance's monitor is held.
 */
package me.gardavia.services.factory

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import me.gardavia.api.model.Parameter
import me.gardavia.api.model.UiObjectApi
import me.gardavia.domain.sync.JsonRequestBody
import org.json.JSONArray
import org.json.JSONObject

abstract class AttributeStore(private val attributesApi: UiObjectApi,
                              protected val gson: Gson) {

    protected abstract val storeName: String

    private @Volatile var cache = HashMap<String, List<Parameter>>()

    /**
     * Fetches synchronously and keeps only the attributes of the first returned item. An empty
     * result is cached too, but getAttribute treats an empty entry as a reason to fetch again.
     */
    private fun loadAttributes(name: String): List<Parameter>{
        val parameters = attributesApi.getParameters(name).execute().firstOrNull()?.attributes
            ?: emptyList()
        cache[name] = parameters
        return parameters
    }

    // Reads from the cached attributes of this store unless they are empty or a reload is forced
    protected fun getAttribute(name: String, forceReload: Boolean = false):String? {
        synchronized(this) {
            return when {
                forceReload || cache[storeName].orEmpty().isEmpty() -> {
                    loadAttributes(storeName)
                }
                else -> {
                    cache[storeName].orEmpty()
                }
            }.firstOrNull {
                it.name == name
            }?.value
        }
    }

    /**
     * Expects a JSON array of objects and flattens every key of every object into one map, a later
     * duplicate key replacing an earlier one: [{"a":1},{"b":2}] gives keys a and b, each value
     * decoded by Gson as T.
     */
    protected fun <T> parseAttributes(attributeJson: String, typeToken: TypeToken<T>): HashMap<String, T> {
        val attributes = HashMap<String, T>()
        val jsonArray = JSONArray(attributeJson)
        for (index in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(index)
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                attributes[key] = gson.fromJson<T>(jsonObject.opt(key).toString(), typeToken.type)
            }
        }
        return attributes
    }

    fun <T> putAttributes(name: String, attribute: Map<String, T>) {
        synchronized(this) {
            val array = JSONArray()
            attribute.forEach { (key, value) ->
                val obj = JSONObject()
                // Each value must serialise to a JSON object, else JSONObject throws; the
                // resulting array of one-key objects is the shape parseAttributes reads back.
                obj.put(key, JSONObject(gson.toJson(value)))
                array.put(obj)
            }
            val json = array.toString()
            val body = JsonRequestBody(json.toByteArray())
            uploadAttribute(name, body)
        }
    }

    @Synchronized
    fun uploadAttribute(name: String, body: RequestBody) {
        attributesApi.setParameter(body, name, type = storeName).enqueue()
        // The upload is only enqueued, so a read right after this may fetch the server's list
        // before the new value arrives.
        cache.clear()
    }

    /**
     * Forgets the attributes read so far (for example at logout); the next read fetches them again.
     */
    @Synchronized
    fun reset() {
        cache.clear()
    }

    @Synchronized
    fun deleteAttribute(name: String) {
        attributesApi.deleteParameter(name, type = storeName).enqueue()
        cache.clear()
    }

}
