package me.gardavia.formsync

import me.gardavia.model.DocumentForm
import me.gardavia.repository.local.db.AppDatabase
import me.gardavia.repository.local.documents.GarvaVioDocument
import me.gardavia.repository.local.documents.SmartFieldProperty

/**
 * Hands each [DocumentForm] the tag names of the smart fields found in the stored
 * [GarvaVioDocument] of its kind.
 */
class FormTagLoader(private val appDatabase: AppDatabase) {

    fun attachTags(forms: List<DocumentForm>) {
        // With duplicate kindIds only the last form is kept, so earlier ones get no titles.
        val kindIdToForm = forms.associateBy { it.kindId }

        appDatabase.formDao()
            .getFormsByKinds(*kindIdToForm.keys.toTypedArray())
            .forEach { formEntity ->
                val tags = GarvaVioDocument(formEntity.resource, formEntity.kindId)
                    .smartFields
                    .mapNotNull(SmartFieldProperty::title)

                // Forms whose kind has no stored entity keep their previous smartFieldTitles; a
                // returned kind not in the map throws here.
                kindIdToForm[formEntity.kindId]!!.smartFieldTitles = tags
            }
    }
}
