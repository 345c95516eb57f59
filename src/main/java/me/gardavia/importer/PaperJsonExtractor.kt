/*
 * Builds a document's JSON from policy details and a field mapping. Mapping values that start with
 * "$" are replaced by JsonPath lookups in the details. Each smart field of the document kind then
 * reads its value from the resolved mapping, is formatted, and is written into the output together
 * with the "kind" key.
 */
package me.gardavia.importer

import com.jayway.jsonpath.Configuration
import com.jayway.jsonpath.JsonPath
import me.gardavia.helpers.getNestedValue
import me.gardavia.formsync.KindIdResolver
import me.gardavia.repository.local.documents.CompositeField
import me.gardavia.repository.local.documents.DateField
import me.gardavia.repository.local.documents.SmartFieldProperty
import me.gardavia.repository.local.documents.GarvaVioDocument
import net.minidev.json.JSONArray
import timber.log.Timber
import org.json.JSONObject
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PaperJsonExtractor(
    private val garvaVioUseCase: KindIdResolver
) {

    fun extract(kindId: String, detailsJson: String, mappingJson: String): String {
        // The details are parsed with JsonPath's default provider so they can be queried by path,
        // while the mapping uses org.json.
        val details = Configuration.defaultConfiguration().jsonProvider().parse(detailsJson)
        val mapping = JSONObject(mappingJson)

        val resolvedMapping = resolvePlaceholders(mapping, details)

        val json = JSONObject()
        val kindDoc = toDocumentKind(kindId)
        kindDoc.smartFields.forEach { field ->
            val value = when (field) {
                is CompositeField -> field.readValue(resolvedMapping)
                else -> getNestedValue(resolvedMapping, field.path ?: return@forEach)
            }
            field.writeValue(formatValue(field, value), json)
        }

        json.put("kind", kindId)

        return json.toString()
    }

    private fun resolvePlaceholders(mapping: JSONObject, details: Any?): JSONObject {
        val result = JSONObject()

        val fields = mapping.keys()
        while (fields.hasNext()) {
            val key = fields.next()
            val value = mapping.get(key)

            when {
                value is JSONObject -> result.put(key, resolvePlaceholders(value, details))
                value.toString().startsWith("$") -> {
                    try {
                        // A lookup that throws is logged, and its key is left out of the result.
                        result.put(key, evaluateJsonPath(value.toString(), details))
                    } catch (e: Exception) {
                        Timber.d("$value -> ${e.message}")
                    }
                }
                else -> {
                    result.put(key, value)
                }
            }
        }

        return result
    }

    private fun formatValue(field: SmartFieldProperty, value: Any?): Any? {
        var formattedValue = value

        // The Double check comes before the date check. With a '.' decimal separator, 1234.5
        // becomes "1234.5" and then "1234,5", 3.14159 is rounded to "3,14", and 2.0 becomes "2".
        formattedValue = if (formattedValue is Double) {
            val df = DecimalFormat("0.##")
            df.format(formattedValue).replace (".","," )
        } else if (field is DateField) {
            // A value that does not match the pattern, including null rendered as "null", becomes
            // null.
            parseDate(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()), formattedValue.toString())
        } else formattedValue

        return formattedValue
    }

    // An indefinite path yields an array of matches; only its single element is used
    private fun evaluateJsonPath(path: String, details: Any?): Any? {
        return if (JsonPath.isPathDefinite(path))
            JsonPath.read<Any>(details, path)
        else {
            val bean = JsonPath.read<JSONArray>(details, path)
            // Zero matches or several matches give null, for example a path that matches two
            // entries.
            bean.singleOrNull()
        }
    }

    private fun toDocumentKind(kindId: String): GarvaVioDocument {
        val name = garvaVioUseCase.resolveKindName(kindId)
        return GarvaVioDocument(name, kindId)
    }

    private fun parseDate(dateFormatter: DateFormat, dateStr: String): Date? {
        var result: Date? = null

        try {
            result = dateFormatter.parse(dateStr)
        } catch (e: ParseException) {
            // it's okay, continue
        }

        return result
    }
}
