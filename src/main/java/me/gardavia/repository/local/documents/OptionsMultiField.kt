/*
 * Stores a multi-choice field as a JSON array of integer option ids and reads it back as a set of
 * ListItems. Reading and display both look ids up in options, so options must be set before either
 * runs, and ids that are not in options are dropped.
 */
package me.gardavia.repository.local.documents

import com.google.gson.annotations.SerializedName
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import ru.tinkoff.core.smartfields.lists.ListItem

open class OptionsMultiField : SmartFieldProperty() {

	@SerializedName("options")
	val options: List<FieldOption>? = null

	override fun writeValue(value: Any?, json: JSONObject) {
		// A null value writes an empty array, and values of any other type write nothing.
		when (value) {
			null -> putPath(json, path, JSONArray())
			is Set<*> -> {
				try {
					val array = JSONArray()
					for (item in value) {
						item as ListItem
						// Every id must parse as an integer; one bad id stops the whole write, and
						// the exception is only logged.
						array.put(item.id.toInt())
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

	override fun fromValue(value: Any?): String? {
		return when (value) {
			is Set<*> -> {
				val map = options!!.map { it.id to it }.toMap()
				value.mapNotNull {
					it as ListItem
					// Items whose id has no match in options are left out of the comma-separated
					// titles.
					map[it.id]?.title
				}.joinToString(", ")
			}
			else -> null
		}
	}

	private fun <T> JSONObject.readSelectedOptions(mapper: (FieldOption) -> T): Set<T>? {
		val socketsRaw = readPath(this, path) as? JSONArray ?: return null
		val selectedSockets: MutableSet<T> = mutableSetOf()
		val map = options!!.map { it.id to it }.toMap()
		for (i in 0 until socketsRaw.length()) {
			val socket = socketsRaw.getInt(i)
			val option = map[socket.toString()]
			option?.let { selectedSockets.add(mapper(it)) }
		}
		return selectedSockets
	}

	companion object
}
