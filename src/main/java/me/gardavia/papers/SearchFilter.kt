/*
 * Keeps the forms that match a text query, ignoring case, in their input order. A form matches
 * when its words, verbose title, title or smart field titles contain the query; a null words or
 * smart field titles list counts as no match.
 */
package me.gardavia.papers

import me.gardavia.model.DocumentForm

class SearchFilter {

    private fun matchesTags(form: DocumentForm, query: String): Boolean {
        return form.smartFieldTitles?.any { it.contains(query, ignoreCase = true) } ?: false
    }

    private fun matchesAnyItem(form: DocumentForm, query: String): Boolean {
        return form.words?.any {
            it.contains(query, ignoreCase = true)
        } ?: false
    }

    private fun matchesTitle(form: DocumentForm, query: String): Boolean {
        return form.title.contains(query, ignoreCase = true)
    }

    private fun matchesSubtitle(form: DocumentForm, query: String): Boolean {
        return form.verboseTitle.contains(query, ignoreCase = true)
    }

    fun filter(forms: List<DocumentForm>, query: String): List<DocumentForm> {
        val result: MutableList<DocumentForm> = ArrayList()
        for (form in forms) {
            // The || chain stops at the first check that hits. An empty query keeps every form,
            // since any title contains the empty string.
            if (matchesAnyItem(form, query) || matchesSubtitle(form, query) ||
                matchesTitle(form, query) || matchesTags(form, query)
            ) {
                result.add(form)
            }
        }
        return result
    }

}
