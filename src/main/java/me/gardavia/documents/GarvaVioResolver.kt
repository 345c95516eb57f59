/*
 * Lists the JSON paths of a paper's invalid form fields and caches that list per paper uid.
 * resolveValues reuses a cached entry only while the MD5 of the paper JSON and the form's Android
 * hash both match the stored values. Otherwise buildCachedResult validates the paper again and the
 * new result is saved.
 */
package me.gardavia.documents

import me.gardavia.formsync.KindIdResolver
import me.gardavia.cache.paper.PaperRepository
import me.gardavia.domain.auth.PasswordHasher
import me.gardavia.repository.local.documents.SmartFieldProperty
import me.gardavia.repository.local.documents.GarvaVioDocument
import me.gardavia.smartfields.FormMapSerializer
import me.gardavia.smartfields.GarvaVioMapper
import me.gardavia.smartfields.VkPreqFormInflater
import me.gardavia.smartfields.VkSmartFieldFactory
import me.gardavia.smartfields.forEach
import org.json.JSONObject
import ru.tinkoff.core.smartfields.FieldSupplements
import ru.tinkoff.core.smartfields.action.SmartActionFactory
import ru.tinkoff.core.smartfields.api.factory.SmartValidatorJsonFactory

class GarvaVioResolver(
    private val getGarvaVioUseCase: KindIdResolver,
    private val validationResultModel: PaperRepository
) {

    private fun buildCachedResult(document: Document): ValidationResult? {
        val fieldFactory = VkSmartFieldFactory()
        val validatorFactory = SmartValidatorJsonFactory()
        val fieldSupplements = FieldSupplements()
        val inflater = VkPreqFormInflater(fieldFactory, validatorFactory, fieldSupplements)
        inflater.setActionFactory(SmartActionFactory())
        // The form description JSON is fetched by the paper's kind id and used twice: once to
        // inflate the field structure, and once as the schema that maps fields to paths.
        val formJson = getGarvaVioUseCase.resolveKindName(document.paper.kindId)

        val structure = inflater.createLightForm(JSONObject(formJson))
        val schema = GarvaVioDocument(formJson, document.paper.kindId)
        val jsonFormReader =
            GarvaVioMapper.JsonFormReader(schema, JSONObject(document.paper.json))
        // Paper values are written into the inflated fields before validation, so each validate()
        // call checks the paper's own data.
        FormMapSerializer(structure).updateFormWith(jsonFormReader.read())

        val invalidFields = mutableListOf<String>()
        // A failing field is matched to the schema where the identifier equals its parameterKey.
        // Fields with no match or no path are left out of the list.
        structure.forEach {
            if (!it.validate()) {
                val smartField =
                    schema.smartFields.find { f -> f.identifier == it.parameterKey } as SmartFieldProperty?
                smartField?.path?.let { f -> invalidFields.add(f) }

            }
        }

        val jsonHash = hashString(document.paper.json)
        val formHash = document.form.smartForms?.android?.hash
        return if (jsonHash != null && formHash != null) {
            ValidationResult(document.paper.uid, jsonHash, formHash, invalidFields)
        } else {
            null
        }
    }

    // Reuses the cached invalid fields while both the paper json and the form are unchanged
    fun resolveValues(document: Document): List<String> {
        val cachedValues = validationResultModel.findPaper(document.paper.uid)
        val jsonHash = hashString(document.paper.json)
        val formHash = document.form.smartForms?.android?.hash
        val correctCachedValues =
            cachedValues?.takeIf { it.jsonHash == jsonHash && it.formHash == formHash }
        return if (correctCachedValues != null) {
            correctCachedValues.invalidFields
        } else {
            val validationResult = buildCachedResult(document)
            // When there is no result, nothing is saved and an empty list is returned, so the
            // paper reads as having no invalid fields.
            if (validationResult != null) {
                validationResultModel.savePaper(validationResult)
                validationResult.invalidFields
            } else {
                listOf()
            }
        }
    }

    /**
     * Returns null when md5Hex throws NoSuchMethodException. Any other exception propagates to the
     * caller.
     */
    private fun hashString(value: String): String? {
        return try {
            PasswordHasher.md5Hex(value.toByteArray())
        } catch (e: NoSuchMethodException) {
            null
        }
    }

}
