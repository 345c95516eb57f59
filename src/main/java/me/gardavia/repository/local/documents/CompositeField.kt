/*
 * Maps one field onto several JSON paths, one per configured input, and carries the value as a
 * ParcelableStringMap keyed by input id. writeValue and readValue move each input's entry between
 * that map and its path, and fromValue joins the non-blank entries in input order with joiner for
 * display. The autofill members go through each input's autofill key: matchesField and
 * putRepresentation route an incoming autofill value into the map stored under this field's
 * identifier, and collectFiltered copies entries out for the requested keys.
 */
package me.gardavia.repository.local.documents

import com.google.gson.annotations.SerializedName
import me.gardavia.smartfields.view.ParcelableStringMap
import org.json.JSONObject

class CompositeField : SmartFieldProperty() {

	@SerializedName("joiner")
	private var joiner: String? = null

	@SerializedName("inputs")
	private var inputs: List<Input>? = null

	override fun writeValue(value: Any?, json: JSONObject) {
		// A value that is not a ParcelableStringMap still reaches putPath once per input, with a
		// null value each time.
		val stringMap = value as? ParcelableStringMap
		inputs?.forEach {
			val inputValue = stringMap?.get(it.getId())
			putPath(json, it.getPath(), inputValue)
		}
	}

	override val isAutofillEnabled: Boolean get() = inputs?.any { it.getAutofill() != null } ?: false

	override fun readValue(json: JSONObject): Any? {
		val result = ParcelableStringMap()
		inputs?.forEach {
			val value = readPath(json, it.getPath())
			result[it.getId()!!] = value as? String
		}

		// A map in which allValuesEmpty reports true reads as null, so having no inputs filled
		// counts as having no value.
		return result.takeIf { !it.allValuesEmpty() }
	}

	override fun fromValue(value: Any?): String? {
		val stringMap = value as? ParcelableStringMap ?: return null
		if (stringMap.allValuesEmpty()) return null

		return buildString {
			inputs?.forEach {
				val inputValue = stringMap[it.getId()]
				if (!inputValue.isNullOrBlank()) {
					// The joiner goes only between parts: with entries "1", blank and "3" and
					// joiner "-", the result is "1-3".
					if (isNotEmpty()) append(joiner.orEmpty())
					append(inputValue)
				}
			}
		}
	}

	override fun collectFiltered(rawValue: Any, filter: List<String>, result: MutableMap<String, String>) {
		val stringMap = rawValue as? ParcelableStringMap ?: return
		inputs?.forEach {
			// Inputs without an autofill key never take part in filtering.
			val autofillId = it.getAutofill() ?: return@forEach
			if (autofillId in filter) {
				stringMap[it.getId()]?.let { value ->
					toStorageValue(value)?.toString()?.let { storageValue ->
						result[autofillId] = storageValue
					}
				}
			}
		}
	}


	override fun matchesField(field: String): Boolean {
		return inputs?.any { field == it.getAutofill() } ?: false
	}

	override fun putRepresentation(field: String, value: String, representation: MutableMap<String?, Any?>) {
		val input = inputs?.firstOrNull { it.getAutofill() == field } ?: return
		// Reuses any map left by earlier calls for other inputs, so several autofill values build
		// up in one map under this field's identifier.
		val compositeStringMap = (representation[identifier] as? ParcelableStringMap) ?: ParcelableStringMap()
		compositeStringMap[input.getId()!!] = value
		representation[identifier] = compositeStringMap
	}

	class Input {
		@SerializedName("id")
		private var id: String? = null

		@SerializedName("path")
		private var path: String? = null

		@SerializedName("autofill")
		private var autofill: String? = null

		fun getAutofill(): String? {
			return autofill
		}

		fun getId(): String? {
			return id
		}

		fun getPath(): String? {
			return path
		}
	}
}
