/*
 * Turns one smart form field of a filled paper into an AddressSuggest. The field's value is read
 * from the representation map, formatted by field type, and paired with a hash and the fixed
 * country. toFormField is the only public entry. computeHash and the value both go through
 * formatValue, so for address fields the whole document is serialized twice per call. The hash
 * combines suggestion identifier, country and value, so saving an unchanged value again yields the
 * same hash.
 */
package me.gardavia.c.garvavio

import me.gardavia.address.suggest.AddressSuggest
import me.gardavia.repository.local.documents.DocumentAddress
import me.gardavia.repository.local.documents.GarvaVioDocument
import me.gardavia.smartfields.view.ParcelableStringMap
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Converts VkSmartField into AddressSuggest, so that form field values can be saved as suggestions.
 */
class GarvaVioFieldFactory(
        private val garvaVioJson: String,
        private val representation: Map<String, Any>,
        private val country: String,
        private val kindId: String
) {
    /**
     * Throws ClassCastException when the value is not a ParcelableStringMap, null included; a null
     * separator joins with nothing.
     */
    private fun subFieldsToString(value: Any?, separator: String?): String =
            (value as ParcelableStringMap).values.joinToString(separator = separator.orEmpty())

    /**
     * Address fields are hashed by their normalized readable text rather than the full JSON, so
     * two addresses that differ only in spacing or letter case hash alike.
     */
    private fun fieldHash(field: VkSmartField) =
            (if (field.hasAddressSuggestion()) {
                addressHash(formatValue(field))
            } else {
                formatValue(field)
            }).hashCode()

    /**
     * A missing map entry fails the casts below; buildFormFields passes only fields whose id is a
     * key of this map.
     */
    private fun formatValue(field: VkSmartField) =
            with(representation[field.id]) {
                when (field.type) {
                    "number" -> this as String
                    "date" -> formatDate(this, field.mask)
                    "serial_number" -> subFieldsToString(this, field.joiner)
                    "text" -> if (field.hasAddressSuggestion()) {
                        // Ignores this field's own entry and builds the address JSON from all
                        // document fields instead.
                        serializeDocuments()
                    } else {
                        this as String
                    }
                    else -> throw IllegalStateException("Unknown type")
                }
            }

    fun toFormField(vkSmartField: VkSmartField): AddressSuggest {
        return AddressSuggest(
                computeHash(vkSmartField),
                vkSmartField.suggestionIdentifier,
                0,
                System.currentTimeMillis(),
                formatValue(vkSmartField),
                country
        )
    }

    /**
     * Example: h = (identifier.hashCode() * 31 + country.hashCode()) * 31 + fieldHash(field), with
     * Int overflow wrapping silently.
     */
    private fun computeHash(field: VkSmartField): Int =
            field.suggestionIdentifier.hashCode().let {
                it * 31 + country.hashCode()
            }.let {
                it * 31 + fieldHash(field)
            }

    private fun serializeDocuments(): String =
            JSONObject().let { address ->
                val smartFields = GarvaVioDocument(garvaVioJson, kindId).smartFields
                // Each document field writes its own entry into the shared JSONObject; a field
                // receives null when the map has no entry for its identifier.
                smartFields.forEach { field ->
                    field.writeValue(representation[field.identifier], address)
                }
                DocumentAddress(address, smartFields)
            }.getJson().toString()

    private fun formatDate(value: Any?, pattern: String?): String =
            SimpleDateFormat(pattern.orEmpty(), Locale.getDefault()).format(value as Date)

    private fun addressHash(addressJson: String): Int =
            JSONObject(addressJson).run {
                // Example: " Main St  5" becomes "mainst5"; lowercasing uses the default locale,
                // and a missing key reads as an empty string.
                optString("humanReadable")
            }.trim().replace("\\s".toRegex(), "").toLowerCase().hashCode()
}
