/*
 * Returns the wrapper's "ref" member first and its "object" member second, converting only
 * "object"; getJSONObject throws JSONException if either is missing or not an object.
 */
package me.gardavia.di.modules

import me.gardavia.legacy.load.PaperDecryptor
import me.gardavia.domain.sync.FolderLabelConverter
import org.json.JSONObject

class RefJsonConverter(private val foldersConverter: FolderLabelConverter) : PaperDecryptor.JsonSplitter {

    override fun split(jsonObject: JSONObject): Pair<JSONObject, JSONObject> {
        val document = jsonObject.getJSONObject("object")
        val savedData = jsonObject.getJSONObject("ref")
        foldersConverter.convert(document)
        return Pair(savedData, document)
    }
}
