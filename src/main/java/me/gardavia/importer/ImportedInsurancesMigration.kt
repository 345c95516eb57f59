/*
 * Moves the policy numbers kept under the preference key into the imported-insurance list of the
 * attribute store, appending them after any numbers already there. With no stored list it does
 * nothing. The key is removed only after saving, so the numbers stay stored if saving throws.
 */
package me.gardavia.importer

import me.gardavia.services.factory.StatsStore
import me.gardavia.orders.Preferences

class ImportedInsurancesMigration(
    private val preferences: Preferences,
    private val attributesRepository: StatsStore
) {

    fun migrate() {
        // Migrate imported docs from preferences to attributes

        val importedInsurances = preferences.getObject<List<String>>(
            "key_imported_insurances",
            ImportedInsurancesTypeToken()
        )

        if(importedInsurances == null) {
            return
        }

        val importedDocs = attributesRepository.getImportedDocs()
        attributesRepository.saveImportedDocs(
            importedDocs.copy(
                insurance = importedDocs.insurance + importedInsurances
            )
        )

        preferences.remove("key_imported_insurances")
    }

}
