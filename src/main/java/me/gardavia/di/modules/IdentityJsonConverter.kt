/*
 * Hands PaperDecryptor one JSON object as both halves of its split, after passing it through the
 * FolderLabelConverter.
 */
package me.gardavia.di.modules

import me.gardavia.legacy.load.PaperDecryptor
import me.gardavia.domain.sync.FolderLabelConverter
import org.json.JSONObject

class IdentityJsonConverter(private val foldersConverter: FolderLabelConverter) : PaperDecryptor.JsonSplitter {

    override fun split(jsonObject: JSONObject): Pair<JSONObject, JSONObject> {
        foldersConverter.convert(jsonObject)
        return Pair(jsonObject, jsonObject)
    }

}
