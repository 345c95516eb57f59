package me.gardavia.prefill

import me.gardavia.model.DocumentForm

class TagsFromFormBuilder {

    /**
     * Takes a form and a data provider and creates Tags based on autofill
     */
    fun createTags(form: DocumentForm, dataProvider: PrefillTagResolver): List<Tag> {
        val autofill = form.autofill
        // A null or empty autofill yields no tags.
        if (autofill == null || autofill.isEmpty()) {
            return emptyList()
        }

        // Only "person" is handled. Unknown entries, and persons whose names fail createTag, are
        // dropped.
        return autofill.mapNotNull {
            when (it) {
                "person" -> {
                    TagTemplate.PersonTemplate.createTag(dataProvider, form.country)
                }
                else -> null
            }
        }
    }


}
