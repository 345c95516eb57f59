/*
 * Repairs date values inside a paper's JSON so that they match the storage format of the paper's
 * kind. convertPaper resolves the kind name and builds the kind's document description. It passes
 * that document's smart and unused fields, together with the parsed JSON, to a one-shot
 * SmartFieldRepairer. The repairer edits that JSON in place and raises its repaired flag whenever
 * it rewrites or removes a value. Only then is a modified copy returned; otherwise the result is
 * null and callers keep their original paper.
 */
package me.gardavia.legacy.load

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import me.gardavia.domain.papers.Paper
import me.gardavia.formsync.KindIdResolver
import me.gardavia.helpers.getNestedValue
import me.gardavia.helpers.removeKey
import me.gardavia.repository.local.documents.DateField
import me.gardavia.repository.local.documents.RelatedOptionsField
import me.gardavia.repository.local.documents.SmartFieldProperty
import me.gardavia.repository.local.documents.GarvaVioDocument
import org.json.JSONObject
import timber.log.Timber

/** Конвертер документов, содержащих некорректные данные. */
class PaperConverter(
        private val getGarvaVioUseCase: KindIdResolver
) {

    // Устаревший формат дат
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    fun convertPaper(paper: Paper): Paper? {
        val kindName = getGarvaVioUseCase.resolveKindName(paper.kindId)
        val json = JSONObject(paper.json)
        val smartDocument = GarvaVioDocument(kindName, paper.kindId)
        val smartFields = smartDocument.smartFields + smartDocument.unusedFields
        with(SmartFieldRepairer(smartFields, dateFormat, json)) {
            repairFields()
            if (repaired)
                return paper.copy(
                        json = this.json.toString(),
                        isModified = true
                )
        }
        return null
    }

    private class SmartFieldRepairer(
            private val smartFields: List<SmartFieldProperty>,
            private val legacyDateFormat: SimpleDateFormat,
            val json: JSONObject
    ) {

        /**
         * The flag is set by both the rewrite path and the removal path and is never cleared, so
         * it reports whether anything in this one JSON changed.
         */
        var repaired: Boolean = false
            private set

        fun repairFields() {

            // найти массив связанного поля
            val relatedOptionsJson = smartFields.filterIsInstance<RelatedOptionsField>().firstOrNull()
            // Only the first related-options field is used. If the JSON has no array at its path,
            // date fields that have a category are left untouched.
            val relatedOptionsArray = relatedOptionsJson?.let { json.optJSONArray(it.path) }

            val dateFields = smartFields.filterIsInstance<DateField>()
            for (field in dateFields) {
                val categoryCode = field.categoryId

                // Fields without a category are read from the top level of the JSON. Fields with a
                // category are read from the array element whose integer code, compared as text,
                // equals the category, for example code 12 matching categoryId "12". Only the
                // first matching element is repaired.
                if (categoryCode == null) {
                    repairField(json, field)
                } else if (relatedOptionsArray != null) {
                    // найти подкатегорию, соответствующую категории поля и её код
                    for (i in 0 until relatedOptionsArray.length()) {
                        val pseudoJson = relatedOptionsArray.getJSONObject(i)
                        val code = pseudoJson.getInt("code")
                        if (code.toString() != categoryCode) continue
                        repairField(pseudoJson, field)
                        break
                    }
                }
            }
        }

        private fun repairField(obj: JSONObject, field: DateField) {
            val path = field.path ?: return
            // Absent or non-string values are left as they are. A value that the field's own
            // parser does not turn into a date is retried with the dd.MM.yyyy pattern. If that
            // parse throws, the key is deleted, and the deletion counts as a repair.
            val value = getNestedValue(obj, path) as? String ?: return
            val parsedDate = field.fromStorageValue(value) as Date? ?:
            try {
                legacyDateFormat.parse(value)
            } catch (e: Exception) {
                Timber.d("Failed to parse date '$value' with legacyDateFormat")
                removeField(obj, path)
                return
            }
            val iso8601Date = field.toStorageValue(parsedDate)
            // A value whose storage form prints back to the identical string is not rewritten and
            // does not set the flag.
            if (iso8601Date != value) {
                field.writeValue(parsedDate, obj)
                repaired = true
            }
        }

        private fun removeField(obj: JSONObject, path: String) {
            removeKey(obj, path)
            repaired = true
        }
    }
}
