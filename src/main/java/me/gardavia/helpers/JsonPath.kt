/*
 * Reads, writes and removes values in nested JSONObjects, addressed by a key list or a
 * dot-separated path. A key such as items[2] selects an element of an array. Every operation first
 * walks all keys but the last: getPath only follows existing objects and returns null at a gap,
 * while createPath builds missing objects and arrays as it goes. The last key is then applied to
 * the parent reached, through getValueAt, putNested or removeAt.
 */
package me.gardavia.helpers

import org.json.JSONArray
import org.json.JSONObject

private val PATH_SEPARATOR_PATTERN = "\\.".toRegex()
/**
 * Matches a key ending in a one- or two-digit bracketed index, such as tags[7] or rows[12].
 */
private val ARRAY_INDEX_PATTERN = ".*\\[\\d{1,2}\\]$".toRegex()

fun JSONObject.getPath(keys: List<String>): JSONObject? {

    var root: JSONObject = this
    // Walks every key except the last. For a.b[1].c it enters a, then element 1 of array b, and
    // returns that object.
    for (key in keys.subList(0, keys.lastIndex)) {
        if (key.isArrayKey) {
            val array = root.optJSONArray(key.arrayName)
            root = array?.optJSONObject(key.arrayIndex) ?: return null
        } else {
            root = root.optJSONObject(key) ?: return null
        }
    }
    return root
}

fun JSONObject.createPath(keys: List<String>): JSONObject {

    var root: JSONObject = this
    for (key in keys.subList(0, keys.lastIndex)) {
        if (key.isArrayKey) {
            val name = key.arrayName
            val index = key.arrayIndex
            val array = root.optJSONArray(name) ?: JSONArray()
            val children = array.optJSONObject(index) ?: JSONObject()
            // Stores the child back at its index. put pads the array with nulls when the index is
            // past its end.
            array.put(index, children)
            root.put(name, array)
            root = children
        } else {
            val children = root.optJSONObject(key) ?: JSONObject()
            root.put(key, children)
            root = children
        }
    }
    return root
}

private val String.isArrayKey get() = matches(ARRAY_INDEX_PATTERN)

private val String.arrayIndex: Int
    get() {
        return Integer.parseInt(substringAfter("[").substringBefore("]")) // extract number in brackets eg [0] => 0
    }

private val String.arrayName: String get() = substringBefore("[")

private fun JSONObject.getValueAt(key: String) =
        if (key.isArrayKey) {
            optJSONArray(key.arrayName)?.opt(key.arrayIndex)
        } else {
           opt(key)
        }

private fun JSONObject.removeAt(key: String) {
    if (key.isArrayKey) {
        val array = optJSONArray(key.arrayName) ?: return
        // Builds a new array without the indexed element, so every later element shifts down by
        // one.
        val shrunkArray = JSONArray()
        for (i in 0 until array.length()) {
            if (i != key.arrayIndex) shrunkArray.put(array.get(i))
        }
        put(key.arrayName, shrunkArray)
    } else {
        remove(key)
    }
}

fun JSONObject.putStringOrNull(name: String, string: String?): JSONObject = if (string.isNullOrBlank()) {
    // A blank or null string stores null, which in org.json removes the key.
    put(name, null)
} else {
    put(name, string)
}
fun JSONObject.getNested(keys: List<String>): Any? = getPath(keys)?.getValueAt(keys.last())

fun JSONObject.putNested(keys: List<String>, value: Any?) {
    val key = keys[keys.lastIndex]
    val parent = createPath(keys)
    if (key.isArrayKey) {
        val array = parent.optJSONArray(key.arrayName) ?: JSONArray()
        // The value goes at the exact index, with null padding if needed, instead of being
        // appended.
        array.put(key.arrayIndex, value)
        parent.put(key.arrayName, array)
    } else {
        parent.put(key, value)
    }
}

fun JSONObject.removeKey(keys: List<String>) {
    getPath(keys)?.removeAt(keys.last())
}

fun JSONObject.getNestedString(keys: List<String>, fallback: String): String = getNested(keys)?.toString() ?: fallback

fun JSONObject.removeKey(key: String) = removeKey(key.split(PATH_SEPARATOR_PATTERN))
fun JSONObject.getNestedValue(key: String): Any? = getNested(key.split(PATH_SEPARATOR_PATTERN))

/**
 * names() is null when the object has no keys.
 */
fun JSONObject.isEmpty(): Boolean = names() == null

fun JSONObject.getNestedString(path: String?, fallback: String = ""): String =
    if (path != null)
        getNestedString(path.split(PATH_SEPARATOR_PATTERN), fallback)
    else
        fallback

@JvmName("getNestedValueOf")
fun getNestedValue(json: JSONObject, path: String): Any? = json.getNestedValue(path)

@JvmName("putNestedOf")
fun putNested(json: JSONObject, keys: List<String>, value: Any?) = json.putNested(keys, value)

@JvmName("removeKeyOf")
fun removeKey(json: JSONObject, path: String) = json.removeKey(path)

fun optString(json: JSONObject, path: String): String = json.getNestedString(path)
