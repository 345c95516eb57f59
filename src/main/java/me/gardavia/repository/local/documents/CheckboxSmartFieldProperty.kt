/*
 * Checkbox field that stores a boolean in the document JSON and maps it to and from the ListItem
 * options with ids "1" and "0".
 */
package me.gardavia.repository.local.documents

import com.google.gson.annotations.SerializedName
import org.json.JSONObject
import timber.log.Timber
import ru.tinkoff.core.smartfields.lists.ListItem
import ru.tinkoff.core.smartfields.lists.ListItemBuilder

class CheckboxSmartFieldProperty : SmartFieldProperty() {

	@SerializedName("options")
	var options: List<FieldOption>? = null

	/**
	 * Writes true only for an item with id "1" and false for any other item; a value that is not a
	 * ListItem writes nothing.
	 */
	override fun writeValue(value: Any?, json: JSONObject) {
		(value as? ListItem)?.let {
			try {
				super.writeValue(it.id == "1", json)
			} catch (e: Exception) {
				Timber.e(e, "Failed to save json")
			}
		}
	}

	/**
	 * Maps true to "1" and false to "0", then builds a ListItem from the matching option; a value
	 * that is not Boolean, or no matching option, gives null.
	 */
	override fun readValue(json: JSONObject): Any? {
		return readPath(json, path)?.let { jsonBool ->
				val id = (jsonBool as? Boolean)?.let {
					when (it) {
						true -> "1"
						false -> "0"
					}
				} ?: return null

				return options!!.firstOrNull { it.id == id }
						?.let {
							ListItemBuilder()
									.setId(it.id)
									.setTitle(it.title)
									.setValue(it.value)
									.build()
						}
			}
	}

	override fun fromValue(value: Any?): String? {
		return (value as? ListItem)?.let {
			return options!!.firstOrNull { option -> option.id == it.id }?.title
		}
	}

}
