/*
 * Links stored suggestions to smart form fields in two directions. getSuggests reads stored values
 * for a suggestion id and country and filters them by query, but only in the authorized zone.
 * fillForm and fillFormWith read a paper's JSON against its form description and clean the values.
 * Each field that takes external suggestions and has a value then becomes an AddressSuggest
 * through GarvaVioFieldFactory, and all of them are saved in one saveSuggests call.
 */
package me.gardavia.c.garvavio

import com.google.gson.Gson
import me.gardavia.formsync.KindIdResolver
import me.gardavia.model.ConfigFacade
import me.gardavia.model.DocumentForm
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.address.suggest.AddressSuggest
import me.gardavia.domain.papers.Paper
import me.gardavia.repository.local.documents.GarvaVioDocument
import me.gardavia.smartfields.GarvaVioMapper
import org.json.JSONObject
import ru.tinkoff.core.smartfields.api.model.PreqSuggestItem

/**
 * Reads suggestions for smart form fields and saves field values of papers as suggestions.
 */
class GarvaVioProcessor(
        private val configInteractor: ConfigFacade,
        private val getGarvaVioUseCase: KindIdResolver,
        private val suggestsModel: SuggestsModel,
        private val rxPreferencesFactory: RxPreferencesHolder
) {
    /**
     * @param query result list contains only field values that contain the query, ignoring case.
     */
    fun getSuggests(suggestId: String, country: String, query: String): List<PreqSuggestItem> =
            if (rxPreferencesFactory.authorizedZonePreference.get()) {
                // Example: query "main" keeps "Main St 5" and drops "Oak Rd"; an empty query keeps
                // every value.
                suggestsModel.getSuggests(suggestId, country)
                        .asSequence()
                        .filter { it.value.contains(query, ignoreCase = true) }
                        .map { PreqSuggestItem.createInstance(it.value) }
                        .toList()
            } else {
                emptyList()
            }

    fun fillForm(paper: Paper) {
        // A paper whose kind id has no form in the config saves nothing; the string from
        // resolveKindName is used as the form JSON.
        configInteractor.kindsById[paper.kindId]?.let { form ->
            fillFormWith(paper, getGarvaVioUseCase.resolveKindName(paper.kindId), form)
        }
    }

    fun fillFormWith(paper: Paper, garvaVioJson: String, form: DocumentForm) {
        val garvaVioFields = buildValues(paper, garvaVioJson)
        applyFields(form, garvaVioJson, garvaVioFields)
    }

    /**
     * Reads the paper's JSON through the form document for its kind, then drops null and blank
     * values so that only filled fields reach the factory.
     */
    private fun buildValues(paper: Paper, garvaVioJson: String): Map<String, Any> {
        return GarvaVioMapper
                .JsonFormReader(GarvaVioDocument(garvaVioJson, paper.kindId), JSONObject(paper.json))
                .read()
                .cleanValues()
    }

    /**
     * Drops null values, trims strings and drops the ones that become empty.
     */
    private fun Map<String, Any?>.cleanValues(): Map<String, Any> =
            filter { it.value != null }
                    .mapValues { it.value!! }
                    .mapValues {
                        (it.value as? String)?.trim()?.toString() ?: it.value
                    }.filterValues {
                        (it as? String)?.isNotEmpty() ?: true
                    }

    private fun applyFields(formFields: DocumentForm, garvaVioJson: String, fields: Map<String, Any>) {
        suggestsModel.saveSuggests(buildFormFields(garvaVioJson, fields, formFields))
    }

    private fun buildFormFields(
            garvaVioJson: String,
            fields: Map<String, Any>,
            formFields: DocumentForm
    ): List<AddressSuggest> {
        val factory = GarvaVioFieldFactory(garvaVioJson, fields, formFields.country, formFields.kindId)
        return parseSmartFields(garvaVioJson)
                .asSequence()
                .filter {
                    // The key check keeps the factory's casts from meeting a missing value, since
                    // fields cleaned away in buildValues have no entry.
                    it.hasExternalSuggestion() && fields.keys.contains(it.id)
                }
                .map { field -> factory.toFormField(field) }
                .toList()
    }

    /**
     * Reads the "smartfields" entry as a JSON string and lets Gson build the list; the TypeToken
     * subclass keeps the element type, which a plain List class would lose at runtime.
     */
    private fun parseSmartFields(garvaVioJson: String): List<VkSmartField> =
            JSONObject(garvaVioJson)
                    .optString("smartfields")
                    .run {
                        Gson().fromJson<List<VkSmartField>>(
                                this,
                                SmartFieldTypeToken().type
                        )
                    }
}
