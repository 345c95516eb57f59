/*
 * Normalizes integer values: stored text is parsed and written back out, so "007" reads as "7",
 * and non-numeric input becomes null.
 */
package me.gardavia.repository.local.documents

class IntegerField : SmartFieldProperty() {
	override fun fromStorageValue(storageValue: Any): String? {
		return storageValue.toString().toIntOrNull()?.toString()
	}

	override fun toStorageValue(rawValue: Any): Int? {
		return when (rawValue) {
			is Int -> rawValue
			is String -> rawValue.toIntOrNull()
			else -> null
		}
	}
}
