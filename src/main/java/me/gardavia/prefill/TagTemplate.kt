/*
 * Describes the fields each tag type uses and builds person tags from prefill data. Person is the
 * only template, and the only type that getFieldsForType maps to a non-empty list.
 */
package me.gardavia.prefill

import me.gardavia.helpers.capitalizeWord

sealed class TagTemplate(protected val requiredFields: List<String>, val allFields: List<String>) {

    object PersonTemplate : TagTemplate(listOf("first_name", "surname"), listOf("first_name", "surname", "patronymic", "birth_date")) {
        val personFields = listOf("first_name", "surname", "patronymic")

        /**
         * Joins first name and surname with a space, and throws NoSuchElementException if either
         * field is absent.
         */
        fun buildFullName(fields: Set<PrefilledField>): String {
            val firstName = fields.first { it.field == "first_name" }.value
            val surname = fields.first { it.field == "surname" }.value
            return firstName + " " + surname
        }

        fun createTag(dataProvider: PrefillTagResolver, country: String): Tag? {
            val map = dataProvider.resolveLabels(requiredFields)
            val firstName = map["first_name"]
            val surname = map["surname"]
            // A missing or blank part yields no tag, which also guarantees that surname[0] below
            // exists.
            if (firstName == null || surname == null || firstName.isBlank() || surname.isBlank()) {
                return null
            }
            // The surname is cut to its upper-cased first letter plus a dot, then truncate caps
            // the whole name at 20 characters.
            val shortName = firstName.capitalizeWord() + " " + surname[0].toUpperCase() + "."
            return Tag(name = shortName.truncate(), tagType = "person", country = country)
        }
    }

    companion object {

        fun getFieldsForType(tagType: String): List<String> {
            return when (tagType) {
                "person" -> PersonTemplate.allFields
                else -> emptyList()
            }
        }

        private fun String.truncate(): String {
            return if (length > 20) {
                substring(0, 20)
            } else this
        }
    }
}
