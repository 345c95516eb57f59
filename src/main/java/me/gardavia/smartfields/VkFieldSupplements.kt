/*
 * Supplies form fields built from the API with suggestions, an input service and input filters. At
 * construction it registers one suggest provider for the "address" key and one
 * DefaultPreqSuggestProvider for each key in a fixed list. All of them share the same suggest use
 * case, API configurator and request executor. The input service connector factory given by the
 * caller is returned as is, and may be null. Filter names of the form "maxlength_N" are handled
 * here, and every other name goes to the base class.
 */
package me.gardavia.smartfields

import android.content.Context
import android.text.InputFilter

import me.gardavia.c.garvavio.SmartSuggestUseCase

import ru.tinkoff.core.smartfields.api.ApiFieldSupplements
import ru.tinkoff.core.smartfields.api.api.RequestExecutor
import ru.tinkoff.core.smartfields.input.InputServiceConnectorFactory

open class VkFieldSupplements constructor(
        context: Context,
        requestExecutor: RequestExecutor,
        private val provideSuggestUseCase: SmartSuggestUseCase,
        private val inputServiceConnectorFactory: InputServiceConnectorFactory?
) : ApiFieldSupplements(context, PortalApiConfigurator(), requestExecutor) {

    companion object FieldSupplementsCompanion {
        /**
         * Each key here gets its own DefaultPreqSuggestProvider instance. "address" is not in the
         * list because it is registered with AddressSuggestProvider.
         */
        private val suggestFieldKeys: List<String> = listOf(
                "birth_place",
                "birth_place_en",
                "passport_department",
                "id_division_code",
                "origin_country",
                "live_place_en",
                "live_place",
                "kz_inn",
                "engine_type",
                "first_name_en",
                "last_name_en",
                "birth_date",
                "passport_serial_number",
                "pts_serial_number",
                "passport_department_code",
                "passport_issue_date",
                "inn_number",
                "registration_department",
                "identifical_number",
                "car_make_and_model",
                "car_make_and_model_en",
                "dl_serial_number",
                "sts_number",
                "register_sign",
                "vin_code",
                "engine_power",
                "engine_model",
                "engine_number",
                "vehicle_type",
                "carcase_number",
                "engine_value",
                "max_mass",
                "mass",
                "vehicle_color",
                "vehicle_body",
                "legal_title",
                "ogrn",
                "bin",
                "unp",
                "registration_date",
                "ts_production_date",
                "find_bank")
    }

    init {
        // The constructor parameters are already stored when this init block runs, so registration
        // can use provideSuggestUseCase and the executor.
        registerFieldKeySuggestProviders(requestExecutor)
    }

    private fun registerFieldKeySuggestProviders(executor: RequestExecutor) {
        registerSuggestProvider("address", AddressSuggestProvider(provideSuggestUseCase, apiConfigurator, executor))
        suggestFieldKeys.forEach {
            registerSuggestProvider(it, DefaultPreqSuggestProvider(provideSuggestUseCase, apiConfigurator, executor))
        }
    }

    override fun createInputServiceFactory(): InputServiceConnectorFactory? {
        // Returns the factory passed to the constructor, which may be null.
        return inputServiceConnectorFactory
    }

    override fun getInputFilters(name: String): InputFilter {
        //support "maxlength_%" mask for build-in input filterings
        if (name.startsWith("maxlength_")) {
            // The prefix "maxlength_" has 10 characters, so the rest of the name is the limit. For
            // example, "maxlength_12" gives LengthFilter(12). A suffix that is not an integer
            // throws NumberFormatException.
            return InputFilter.LengthFilter(name.substring(10, name.length).toInt())
        }
        // Any name without the prefix is resolved by the base class.
        return super.getInputFilters(name)
    }
}
