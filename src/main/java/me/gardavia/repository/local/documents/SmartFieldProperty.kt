/*
 * Gson-mapped description of one document field that reads and writes its value at a dotted path
 * in the document JSON. readValue and writeValue pass through fromStorageValue and toStorageValue,
 * which subclasses override to convert types. fromValue turns a value into display text. The
 * autofill name links the field to outside data through collectFiltered, matchesField and
 * putRepresentation.
 */
package me.gardavia.repository.local.documents

import com.google.gson.annotations.SerializedName
import me.gardavia.helpers.createPath
import me.gardavia.helpers.getNestedValue
import me.gardavia.helpers.putNested
import me.gardavia.helpers.removeKey
import org.json.JSONObject

open class SmartFieldProperty : BaseSmartField() {
	open val isAutofillEnabled: Boolean get() = autofill != null

	@SerializedName("identifier")
	var identifier: String? = null

	@SerializedName("path")
	var path: String? = null

	@SerializedName("autofill")
	var autofill: String? = null

	@SerializedName("title")
	var title: String? = null

	@SerializedName("mask")
	var mask: String? = null

	@SerializedName("category_id")
	var categoryId: String? = null

	@SerializedName("translit_target")
	var translitTarget: String? = null

	@SerializedName("contact")
	var contact: String? = null

	open fun writeValue(value: Any?, json: JSONObject) {

		putPath(json, path, value)
	}

	open fun readValue(json: JSONObject): Any? =
			readPath(json, path)

	fun readString(json: JSONObject): String? =
			readValue(json).let { value -> fromValue(value) }

	/**
	 * A null path does nothing. A null value removes the key. For dotted paths, createPath runs
	 * with the segments afterwards, whether a value was put or removed.
	 */
	protected fun putPath(json: JSONObject, path: String?, value: Any?) {
		if (path == null) {
			return
		}

		if (value != null) {
			val storageValue = toStorageValue(value)
			if (path.contains('.')) {
				json.putNested(pathSeparator.split(path), storageValue)
			} else {
				json.put(path, storageValue)
			}
		} else {
			json.removeKey(path)
		}

		if (path.contains('.')) {
			json.createPath(pathSeparator.split(path))
		}
	}

	/**
	 * Looks up the whole path string through getNestedValue and converts only non-null hits.
	 */
	protected fun readPath(json: JSONObject, path: String?): Any? {
		if (path == null) {
			return null
		}

		val value = json.getNestedValue(path)
		if (value != null) {
			return fromStorageValue(value)
		}
		return null
	}

	open fun fromStorageValue(storageValue: Any): Any? = storageValue

	open fun toStorageValue(rawValue: Any): Any? = rawValue

	protected open fun fromValue(value: Any?): String? = value?.toString()

	/**
	 * Adds an entry only when autofill is in the filter; for example, autofill phone, filter
	 * [phone] and raw value 123 give result[phone] = "123".
	 */
	open fun collectFiltered(rawValue: Any, filter: List<String>, result: MutableMap<String, String>) {
		val autofillField = autofill
		if (autofillField != null && filter.contains(autofillField)) {
			toStorageValue(rawValue)?.toString()?.let { result[autofillField] = it }
		}
	}

	open fun matchesField(field: String): Boolean = autofill == field

	/**
	 * The entry is keyed by identifier, which may be null.
	 */
	open fun putRepresentation(field: String, value: String, representation: MutableMap<String?, Any?>) {
		if (field == autofill) {
			representation[identifier] = fromStorageValue(value)
		}
	}

	companion object {
		private val pathSeparator = Regex("\\.")
	}
}
