/*
 * Locates the address object inside a document JSON and formats it as text. The constructor picks
 * that object once. format then either returns humanReadable or joins the address parts.
 * clearHumanReadable drops that stored text, so the parts are used instead.
 */
package me.gardavia.repository.local.documents

import org.json.JSONObject

class DocumentAddress(
		documentJson: JSONObject,
		smartFields: List<SmartFieldProperty>
) {
	private var addressJson: JSONObject? = null
	private var addressPath: String? = null
	private val found: Boolean

	/**
	 * Tries a top-level residence object first, then registration.residence; found also requires a
	 * smart field whose identifier is registered_address.
	 */
	init {
		if (!findAddressObject(documentJson, "residence")) {
			findAddressObject(documentJson, "registration", "residence")
		}
		found = addressJson?.run { smartFields.any { it.identifier == "registered_address" } } ?: false
	}

	fun getJson(): JSONObject? = addressJson

	fun getPath(): String? = addressPath

	fun formatFlat(): String = format(flatKeys)

	fun hasAddress(): Boolean = found

	fun formatAddress(): String = format(null)

	/**
	 * Removes humanReadable only when at least one of region, district, point or street holds a
	 * value.
	 */
	fun clearHumanReadable() {
		addressJson?.let { addressObject ->
			if (addressPartKeys.any { key -> !addressObject.isNull(key) })
				addressObject.remove("humanReadable")
		}
	}

	private fun findAddressObject(documentJson: JSONObject, vararg keys: String): Boolean {
		// Walks the keys as nested objects, so for (registration, residence) addressPath becomes
		// "registration.residence".
		val addressObject = keys.fold<String, JSONObject?>(documentJson) { obj, key -> obj?.optJSONObject(key) }
		return (addressObject != null).also {
			if (it) {
				addressJson = addressObject
				addressPath = keys.joinToString(separator = ".") { key -> key }
			}
		}
	}

	/**
	 * With null keys, returns humanReadable when it is present. Otherwise humanReadable, if
	 * present, starts the text and the parts follow, comma-separated, with abbreviations for the
	 * flat keys. Example: via formatFlat, with region and point both Springfield, street Main and
	 * building 5, the result is "Springfield, Main, д 5".
	 */
	private fun format(customAddressKeys: List<String>?): String {
		addressJson?.let { addressJson ->
			val humanReadable = addressJson.optString("humanReadable", null)
			if (customAddressKeys == null && humanReadable != null) {
				return humanReadable
			} else {
				val addressKeys = addressPartKeys + (customAddressKeys ?: emptyList())
				val regionAndPointEqual = addressJson.optString("region", null) == addressJson.optString("point", null)
				return StringBuilder().run {
					if (humanReadable != null) {
						append(humanReadable)
					}
					addressKeys.forEach { fullKey ->
						// Edge case: skip region if point and region are equal
						if (fullKey == "region" && regionAndPointEqual) {
							return@forEach
						}
						addressJson.optString(fullKey, null)?.let { value ->
							val part = abbreviations[fullKey]?.let { "$it $value" } ?: value
							if (length > 0) append(", ")
							append(part)
						}
					}
					toString()
				}
			}
		}
		return ""
	}

	companion object {
		val addressPartKeys = listOf("region", "district", "point", "street")
		private val flatKeys = listOf("building", "corpus", "stroenie", "apartment")
		private val abbreviations = mapOf(
				"building" to "д",
				"corpus" to "к",
				"stroenie" to "стр",
				"apartment" to "кв"
		)
	}
}
