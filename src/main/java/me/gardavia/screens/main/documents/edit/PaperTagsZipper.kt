package me.gardavia.screens.main.documents.edit

import io.reactivex.functions.BiFunction
import me.gardavia.documents.Document
import me.gardavia.prefill.Tag2

/**
 * Zip combiner for loading. Flowable.zip passes the tags first and the document second, and this
 * flips them into (document, tags), the shape SaveSuccessConsumer expects.
 */
internal object PaperTagsZipper : BiFunction<List<Tag2>, Document, Pair<Document, List<Tag2>>> {
    override fun apply(allUsersTag: List<Tag2>, doc: Document): Pair<Document, List<Tag2>> {
        return (doc to allUsersTag)
    }
}
