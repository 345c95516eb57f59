/*
 * Turns one document into a Single list of form actions. For supported kinds it asks the
 * interactor for related documents, using the owner and the custom tags. Other kinds get an empty
 * list.
 */
package me.gardavia.documents

import io.reactivex.Single
import io.reactivex.functions.Function
import me.gardavia.formstate.FormAction
import me.gardavia.prefill.Tag

internal class DocumentTagsLoader(private val converter: DocumentListInteractor) :
        Function<Document, Single<List<FormAction>>> {

    override fun apply(doc: Document): Single<List<FormAction>> {
        val similarTarget = listOf(FormAction.UploadTarget(doc.form, doc.paper.uid))
        val docTags = doc.tags.filter(Tag.customCheck)
        return if (doc.paper.kindId in DocumentListInteractor.SUPPORTED_KINDS) {
            // first throws NoSuchElementException when the document has no person-typed tag.
            val owner = doc.tags.first { it.tagType == "person" }
            converter.relatedDocumentsByTag(owner, docTags, similarTarget)
        } else Single.just(emptyList())
    }
}
