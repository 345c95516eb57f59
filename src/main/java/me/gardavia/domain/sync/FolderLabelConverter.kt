/*
 * Rewrites a paper JSON so that a custom "folder" name becomes an entry in its "labels" array, and
 * then removes the "folder" key. The string overload parses the text, converts it and serialises
 * it again.
 */
package me.gardavia.domain.sync

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FolderLabelConverter {
    fun convert(jsonString: String): String {
        return convert(JSONObject(jsonString)).toString()
    }

    @Throws(JSONException::class)
    fun convert(json: JSONObject): JSONObject {
        // With a null fallback, a JSON without "folder" skips the whole block and is returned
        // unchanged.
        json.optString("folder", null)?.also { folderName ->
            val labels = json.optJSONArray("labels") ?: JSONArray()
            // если это имя не является одним из дефолтных то добавляем в labels
            val needRemap = !defaultFolderNames.contains(folderName)
            var hasAlreadyExists = false
            // Example: folder "Work" with labels [{"name":"Work"}] adds nothing. getString throws
            // JSONException if a label has no "name".
            for (index in 0 until labels.length()) {
                val label = labels.getJSONObject(index)
                hasAlreadyExists = hasAlreadyExists || label.getString("name") == folderName
            }
            if (needRemap && !hasAlreadyExists) labels.put(JSONObject().put("name", folderName))
            json.put("labels", labels)
            json.remove("folder")
        }
        return json
    }
    companion object {
        private val defaultFolderNames = arrayOf<String?>("11111111-1111-1111-1111-111111111111", "Все документы", "")
    }
}
