/*
 * Moves smart-field values between a form and document JSON, using the smart-field properties of a
 * GarvaVioDocument built from the document JSON and kind id. Each public entry point works on the
 * first visible inner form of the given group, which must itself be a FormGroup. FormFieldMapper
 * reads and writes prefilled tag values. JsonFormReader turns saved paper JSON into an
 * identifier-to-value map that FormMapSerializer loads into the form. JsonFormBuilder writes the
 * serializer's output into a JSON object, then sets the labels and kind.
 */
package me.gardavia.smartfields

import me.gardavia.helpers.getNestedValue
import me.gardavia.helpers.putNested
import me.gardavia.prefill.Tag
import me.gardavia.prefill.PrefilledField
import me.gardavia.repository.local.documents.DocumentAddress
import me.gardavia.repository.local.documents.RelatedOptionsField
import me.gardavia.repository.local.documents.SmartFieldProperty
import me.gardavia.repository.local.documents.GarvaVioDocument
import me.gardavia.screens.main.tabs.common.PaperDraft
import org.json.JSONArray
import org.json.JSONObject
import ru.tinkoff.core.smartfields.FormGroup

/** Overlay reading/writing of smart fields from/to document JSONs. */
class GarvaVioMapper {

    fun fillFields(
        formGroup: FormGroup,
        garvaVioJson: String,
        kindId: String,
        fields: List<PrefilledField>,
    ) {
        // With no prefilled fields, the form is left alone and its inner form is never looked up.
        if (fields.isEmpty()) return

        // An empty list of visible inner forms throws an index error here, and a non-group first
        // form throws a cast error.
        val formGroup = formGroup.getVisibleInnerForms()[0] as FormGroup
        FormFieldMapper(GarvaVioDocument(garvaVioJson, kindId)).applyValues(formGroup, fields)
    }

    fun extractValues(
        formGroup: FormGroup, garvaVioJson: String, kindId: String, fields: List<String>
    ): Map<String, String> {
        val formGroup = formGroup.getVisibleInnerForms()[0] as FormGroup
        return FormFieldMapper(GarvaVioDocument(garvaVioJson, kindId)).extractValues(formGroup, fields)
    }

    fun fillFromDraft(formGroup: FormGroup, formData: PaperDraft) {
        val serialized = JSONObject(formData.paperJson)
        // An empty saved paper JSON means nothing was saved, so the form keeps its current values.
        if (serialized.length() == 0) return

        val formGroup = formGroup.getVisibleInnerForms()[0] as FormGroup
        // Field definitions come from the draft's form JSON, while the values come from its paper
        // JSON.
        val formDocument = GarvaVioDocument(formData.formJson, formData.paperKindId)
        val reader = JsonFormReader(formDocument, serialized)
        FormMapSerializer(formGroup).updateFormWith(reader.read())
    }

    fun buildJson(
        formGroup: FormGroup,
        kindId: String,
        garvaVioJson: String,
        baseJson: String?,
        tags: List<Tag>?,
    ): String {
        val formGroup = formGroup.getVisibleInnerForms()[0] as FormGroup
        val values = FormMapSerializer(formGroup).write()
        // Values are written first, then labels and kind are put last. These overwrite any
        // "labels" or "kind" keys carried over from baseJson.
        return JsonFormBuilder(GarvaVioDocument(garvaVioJson, kindId), baseJson)
            .withValues(values)
            .withTags(tags ?: emptyList())
            .withKind(kindId)
            .toJsonString()
    }

    private class FormFieldMapper(private val garvaVioProperties: GarvaVioDocument) {
        /**
         * Indexed by identifier; if two properties share an identifier, the later one wins.
         */
        private val propertyMap = garvaVioProperties.smartFields.associateBy { it.identifier }

        fun extractValues(rootGroup: FormGroup, searchList: List<String>): Map<String, String> {
            val values = FormMapSerializer(rootGroup).write()

            val matchedValues = mutableMapOf<String, String>()
            // The composite address tag is built before the main loop, from every property under
            // the same parent path.
            if (searchList.contains("registration_human_readable")) {
                // This tag is assembled from the values of all fields under the same parent path
                val firstField = garvaVioProperties.smartFields
                    .firstOrNull { it.matchesField("registration_human_readable") }
                        as SmartFieldProperty?
                if (firstField != null) {
                    // The parent path drops the last segment, so "reg.addr.city" becomes
                    // "reg.addr".
                    val path = firstField.path!!.substringBeforeLast('.')
                    val fields = garvaVioProperties.smartFields
                            .filter { it.path?.startsWith(path) ?: false }
                    val address = JSONObject()
                    for (field in fields) {
                        val value = values[field.identifier]
                        if (value != null) {
                            // Flat form values are rebuilt into nested JSON by splitting each
                            // property path on dots.
                            address.putNested(field.path!!.split('.'), value)
                        }
                    }
                    val human = address.getNestedValue(path)
                    if (human is JSONObject) {
                        // When any structured address part is non-null, the stored humanReadable
                        // text is dropped so the structured parts represent the address.
                        if (DocumentAddress.addressPartKeys.any { !human.isNull(it) }) {
                            human.remove("humanReadable")
                        }
                        // An address object with no remaining keys produces no entry for the tag.
                        if (human.length() > 0) {
                            matchedValues["registration_human_readable"] = human.toString()
                        }
                    }
                }
            }

            for (value in values) {
                if (value.value == null) continue

                // Values whose identifier has no property are skipped.
                val field = propertyMap[value.key] as SmartFieldProperty? ?: continue
                // Skipped because the composite tag was already produced above and must not be
                // overwritten.
                if (field.matchesField("registration_human_readable")) continue

                if (field.isAutofillEnabled) {
                    // The result map is passed in, so the property adds its own entries for the
                    // requested tags.
                    field.collectFiltered(value.value!!, searchList, matchedValues)
                }

                // Stops early once one entry exists per requested tag. If searchList holds
                // duplicates, the sizes never match and every value is visited.
                if (searchList.size == matchedValues.size) break
            }
            return matchedValues
        }

        fun applyValues(rootGroup: FormGroup, fields: List<PrefilledField>) {
            val valuesToApply = mutableMapOf<String?, Any?>()

            for (field in fields) {
                val property = propertyMap.values
                    .firstOrNull { it.matchesField(field.field) } as SmartFieldProperty? ?: continue

                if (field.field == "registration_human_readable") {
                    // The tag value must be a JSON object string; other text throws a
                    // JSONException.
                    val value = JSONObject(field.value) // this is a ready human form's data
                    val path = property.path!!.substringBeforeLast('.')
                    val fields = garvaVioProperties.smartFields
                        .filter { it.path?.startsWith(path) ?: false }
                    val obj = JSONObject()
                    // For example, path "a.b" with value {"city":"X"} gives
                    // {"a":{"b":{"city":"X"}}}, so the descendant "a.b.city" resolves to "X".
                    obj.putNested(path.split('.'), value) // unpack our JSON into sub-fields of a group
                    for (descendant in fields) {
                        val objValue = obj.getNestedValue(descendant.path!!)
                        if (objValue != null) {
                            valuesToApply[descendant.identifier] = objValue
                        }
                    }
                    // If no descendant supplied registered_address, the value's humanReadable text
                    // is used, or else an address formatted from the parts.
                    if (valuesToApply["registered_address"] == null) {
                        val text = value.optString("humanReadable", null)
                                ?: DocumentAddress(obj, garvaVioProperties.smartFields)
                                        .formatAddress()
                        valuesToApply["registered_address"] = text
                    }
                }
                else {
                    property.putRepresentation(field.field, field.value, valuesToApply)
                }
            }

            @Suppress("UNCHECKED_CAST")
            FormMapSerializer(rootGroup).updateFormWith(valuesToApply as Map<String, Any?>)
        }
    }

    class JsonFormBuilder(garvaVioProperties: GarvaVioDocument, baseJson: String?) {
        private val properties = garvaVioProperties.smartFields
        /**
         * Values are written into the base document, so its keys that no property writes are kept.
         */
        private val json = if (baseJson != null) JSONObject(baseJson) else JSONObject()

        fun withValues(representation: Map<String, Any?>): JsonFormBuilder {
            // A copy is used so the related-fields setup can change the map without touching the
            // caller's map.
            val representation = representation.toMutableMap() // a mutable copy handed to the related fields setup
            val relatedness = properties.firstOrNull { it is RelatedOptionsField }
                    as RelatedOptionsField?
            val handledFields = relatedness?.setupRelatedFields(properties, representation) ?: emptyList()

            for (property in properties.filter { it !in handledFields }) {
                // A property with no entry gets null passed to writeValue.
                val value = representation[property.identifier]
                (property as SmartFieldProperty).writeValue(value, json)
            }

            // Runs after every value is written, so it sees the final address parts.
            DocumentAddress(json, properties).clearHumanReadable()
            return this
        }

        fun withTags(tags: List<Tag>): JsonFormBuilder {
            val jsons = JSONArray()
            for (tag in tags) {
                jsons.put(JSONObject().put("name", tag.name))
            }
            // Always replaces labels, with an array of {"name": ...} objects; an empty list gives
            // [].
            json.put("labels", jsons)
            return this
        }

        fun withKind(kindId: String): JsonFormBuilder {
            json.put("kind", kindId)
            return this
        }

        fun toJsonString(): String = json.toString()
    }

    class JsonFormReader(garvaVioProperties: GarvaVioDocument, private val json: JSONObject) {
        private val properties = garvaVioProperties.smartFields

        fun read(): Map<String, Any?> {
            val jsonInterpreter = DocumentAddress(json, properties)
            val representation: MutableMap<String, Any?> = mutableMapOf()
            val patentTsProperty = properties
                .firstOrNull { it.identifier == "categories_ts" } as SmartFieldProperty?
            val patentCategories = patentTsProperty?.path?.let { json.getNestedValue(it) } as? JSONArray

            for (property in properties) {
                // registered_address is not read from a path; it is formatted from the address
                // parts of the whole JSON.
                if (property.identifier == "registered_address") {
                    val text = jsonInterpreter.formatAddress()
                    representation[property.identifier!!] = text
                }
                else if (property.categoryId != null) {
                    if (patentCategories != null) {
                        val len = patentCategories.length()
                        for (i in 0 until len) {
                            val category = patentCategories.getJSONObject(i)
                            // The integer code is compared as text with categoryId, so code 3
                            // matches "3". A category without "code" throws.
                            if (category.getInt("code").toString() != property.categoryId) continue
                            val value = property.readValue(category)
                            // When no category matches or the array is absent, the property gets
                            // no entry at all, rather than a null.
                            representation[property.identifier!!] = value
                            break
                        }
                    }
                }
                else {
                    // Every other property is read from the root JSON, and each one needs a
                    // non-null identifier.
                    val value = property.readValue(json)
                    representation[property.identifier!!] = value
                }
            }

            return representation
        }

    }
}
