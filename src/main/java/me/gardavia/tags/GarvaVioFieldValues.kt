/*
 * Fills prefill tag labels from a document's JSON values. The constructor parses the schema into a
 * GarvaVioDocument, keeps only its autofill-enabled smart fields and parses the value JSON. For
 * each requested field it finds a matching property, reads that property's raw value and lets the
 * property write the filtered entries into the shared result.
 */
package me.gardavia.tags

import me.gardavia.prefill.PrefillTagResolver
import me.gardavia.repository.local.documents.DocumentAddress
import me.gardavia.repository.local.documents.SmartFieldProperty
import me.gardavia.repository.local.documents.GarvaVioDocument
import org.json.JSONObject

class GarvaVioFieldValues(
        garvaVioJson: String,
        json: String,
        kindId: String
) : PrefillTagResolver {

    private val garvaVio = GarvaVioDocument(garvaVioJson, kindId)
    private val visibleFields = garvaVio.smartFields.filter(SmartFieldProperty::isAutofillEnabled)
    /**
     * Parsing happens at construction, so malformed JSON makes JSONObject throw here rather than
     * in resolveLabels.
     */
    private val json = JSONObject(json)

    override fun resolveLabels(fields: List<String>): Map<String, String> {
        val result = mutableMapOf<String, String>()
        for (field in fields) {
            // A field with no matching autofill-enabled property adds nothing, even the
            // registration address.
            val property = visibleFields.find { it.matchesField(field) } ?: continue
            // The registration address is put as one serialized JSON object
            if (field == "registration_human_readable") {
                // The address is built from all smart fields, not only the autofill-enabled ones;
                // a null result leaves the key out.
                val address = DocumentAddress(json, garvaVio.smartFields).getJson()?.toString()
                if (address != null) {
                    result["registration_human_readable"] = address
                }
                continue
            }
            val rawValue = property.readValue(json) ?: continue
            // collectFiltered gets the whole requested list and the shared map, so it decides
            // which keys it writes.
            property.collectFiltered(rawValue, fields, result)
        }
        return result
    }
}
