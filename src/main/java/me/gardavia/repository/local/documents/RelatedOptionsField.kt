/*
 * Extends the multi-choice field so that each selected option becomes a JSON object holding a code
 * and the values of the fields tied to that category. setupRelatedFields must run before
 * writeValue, because it fills the lateinit properties that writeValue reads and moves those
 * fields' values out of rawData.
 */
package me.gardavia.repository.local.documents

import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import ru.tinkoff.core.smartfields.lists.ListItem

class RelatedOptionsField : OptionsMultiField() {
	private lateinit var relatedFields: List<SmartFieldProperty>
	private lateinit var relatedData: Map<String?, Any?>

	override fun writeValue(value: Any?, json: JSONObject) {
		when (value) {
			null -> putPath(json, path, JSONArray())
			is Set<*> -> {
				try {
					val array = JSONArray()
					for (item in value) {
						item as ListItem
						val obj = JSONObject()
						// Options with no related fields are left out of the array, so an option
						// selected on its own is not written.
						val filteredFields = relatedFields.filter { it.categoryId == item.id }
						if (filteredFields.isNotEmpty()) {
							val categoryId = item.id
							obj.put("code", categoryId.toInt())
							// Each related field writes its own value into the option's object,
							// next to "code".
							filteredFields.forEach { it.writeValue(relatedData[it.identifier], obj) }
							array.put(obj)
						}
					}
					putPath(json, path, array)
				} catch (e: Exception) {
					Timber.e(e, "Failed to save json")
				}
			}
		}
	}

	override fun readValue(json: JSONObject): Any? {
		return json.readSelectedOptions(OptionListItemMapper)
	}

	private fun <T> JSONObject.readSelectedOptions(mapper: (FieldOption) -> T): Set<T>? {
		val result = readPath(this, path) as? JSONArray ?: return null
		val selected: MutableSet<T> = mutableSetOf()
		val map = options!!.map { it.id to it }.toMap()
		for (i in 0 until result.length()) {
			val socket = result.getJSONObject(i)
			// Only each object's code is read here; the related field values written beside it are
			// not restored by this method.
			val option = map[socket.getInt("code").toString()]
			option?.let { selected.add(mapper(it)) }
		}
		return selected
	}

	// Keeps the fields bound to a category and moves their non-null values out of rawData
	fun setupRelatedFields(smartFields: List<SmartFieldProperty>, rawData: MutableMap<String, Any?>): List<SmartFieldProperty> {
		// An empty result still sets relatedFields; relatedData then stays unset, but writeValue
		// never reads it because no field matches a category.
		val filtered = smartFields.filter { it.categoryId != null }.apply { relatedFields = this }
		if (filtered.isEmpty()) {
			return listOf()
		}

		val data = mutableMapOf<String?, Any?>()
		relatedFields.forEach { field ->
			val id = field.identifier
			// Only non-null values move, so a key mapped to null stays in rawData.
			rawData[id]?.let { value ->
				data[id] = value
				rawData.remove(id)
			}
		}
		relatedData = data

		return filtered
	}

	companion object
}
