/*
 * Converts dates between an ISO storage string and display text in the field's mask, which
 * defaults to dd.MM.yyyy.
 */
package me.gardavia.repository.local.documents

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import me.gardavia.provider.singleton.IsoDateFormats
import timber.log.Timber

open class DateField : SmartFieldProperty() {

	/**
	 * Each access builds a new formatter from the current mask.
	 */
	private val formatter: SimpleDateFormat
		get() = SimpleDateFormat(mask ?: "dd.MM.yyyy", Locale.getDefault())

	override fun fromStorageValue(storageValue: Any): Date? {
		val stringValue = storageValue as? String
		return if (stringValue.isNullOrBlank()) {
			null
		} else {
			// Stored text is parsed as ISO first, then with the display mask; if both attempts
			// fail, the result is null and no exception is thrown.
			try {
				IsoDateFormats.isoFormat.get().parse(stringValue)
			} catch (ex: Exception) {
				Timber.d("Failed to parse date '$stringValue' with ServerFormat")
				try {
					formatter.parse(stringValue)
				} catch (ex: Exception) {
					Timber.d("Failed to parse date '$stringValue' with FieldFormat $mask")
					null
				}
			}
		}
	}

	override fun toStorageValue(rawValue: Any): String {
		val dateField = rawValue as Date
		return IsoDateFormats.isoFormat.get().format(dateField)
	}

	override fun fromValue(value: Any?): String? {
		return if (value is Date) {
			formatter.format(value)
		} else {
			null
		}
	}
}
