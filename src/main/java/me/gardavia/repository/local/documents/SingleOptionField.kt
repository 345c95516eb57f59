/*
 * Stores a single choice as its integer option id, and rebuilds a ListItem from the matching entry
 * in options when reading.
 */
package me.gardavia.repository.local.documents

import com.google.gson.annotations.SerializedName
import org.json.JSONObject
import timber.log.Timber
import ru.tinkoff.core.smartfields.lists.ListItem
import ru.tinkoff.core.smartfields.lists.ListItemBuilder

class SingleOptionField : SmartFieldProperty() {
	@SerializedName("options")
	private var options: List<FieldOption>? = null

	override fun writeValue(value: Any?, json: JSONObject) {
		val item = value as? ListItem ?: return
		try {
			// The id is converted to Int before the parent writes it; a non-numeric id is logged
			// and nothing is written.
			super.writeValue(item.id.toInt(), json)
		} catch (e: Exception) {
			Timber.e(e, "Failed to save json")
		}
	}

	override fun readValue(json: JSONObject): Any? {
		// Only an Int stored at the path is accepted; any other stored type reads as null, and so
		// does an id that has no match in options.
		val optionId = readPath(json, path) as? Int ?: return null
		return options!!.firstOrNull { it.id == optionId.toString() }?.run {
			ListItemBuilder()
				.setId(id)
				.setTitle(title)
				.setValue(value)
				.build()
		}
	}

	override fun fromValue(value: Any?): String? {
		return when (value) {
			is ListItem -> options!!.firstOrNull { it.id == value.id }?.title
			else -> null
		}
	}
}
