/*
 * Keeps only documents whose form group equals the given kind, preserving list order.
 */
package me.gardavia.documents

import io.reactivex.functions.Function

internal class KindDocumentFilter(private val kind: String) : Function<List<Document>, List<Document>> {

    override fun apply(docs: List<Document>): List<Document> {
        return docs.filter { it.form.group == kind }
    }
}
