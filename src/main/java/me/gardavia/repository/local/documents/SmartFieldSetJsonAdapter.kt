/*
 * Saves a set of selected list items as a JSON object that maps each option title to whether that
 * option is selected, and reads it back into a set. Writing covers every configured option, so
 * unselected ones are stored as false. Reading keeps only keys that are true and match an option
 * title. Both paths dereference the inherited options with !!.
 */
package me.gardavia.repository.local.documents

import org.json.JSONObject
import timber.log.Timber
import ru.tinkoff.core.smartfields.lists.ListItem

class SmartFieldSetJsonAdapter : OptionsMultiField() {
    override fun writeValue(value: Any?, json: JSONObject) {
        // An empty object is written instead of removing the value, so readValue returns an empty
        // set, not null.
        if (value == null) {
            putPath(json, path, JSONObject())
            return
        }
        (value as? Set<ListItem>)?.let { selectedOptions ->
            try {
                val resultJson = JSONObject().apply {
                    // Example: options A (id 1) and B (id 2) with item 2 selected give {"A":
                    // false, "B": true}. A repeated title keeps the last value put.
                    options!!.forEach {
                        put(
                            it.title,
                            selectedOptions.any { selected -> selected.id == it.id })
                    }
                }

                putPath(json, path, resultJson)
            } catch (e: Exception) {
                Timber.e(e, "Failed to save json")
            }
        }
    }

    override fun readValue(json: JSONObject) = readSelectedOptions(json, OptionListItemMapper)

    private fun <T> readSelectedOptions(json: JSONObject, mapper: (FieldOption) -> T): Set<T>? {
        // Returns null when the path is missing or does not hold a JSON object.
        val readJson = readPath(json, path) as? JSONObject ?: return null
        val outputSet: MutableSet<T> = mutableSetOf()
        // With repeated titles, the last option having that title wins.
        val optionsByName = options!!.associateBy { it.title }
        val keys = readJson.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // A value that org.json cannot read as a boolean throws JSONException, and it is not
            // caught here.
            if (readJson.getBoolean(key)) {
                val option = optionsByName[key]
                // Keys that no longer match any option title are dropped silently.
                if (option != null) {
                    outputSet.add(mapper.invoke(option))
                }
            }
        }
        return outputSet
    }
}
