/*
 * Combines the zipped user-tag list and loaded document into one pair, document first, reversing
 * the order the sources arrive in.
 */
package me.gardavia.screens.main.documents.edit

import io.reactivex.functions.BiFunction
import me.gardavia.documents.Document
import me.gardavia.prefill.Tag

internal object PaperTagsZipper : BiFunction<List<Tag>, Document, Pair<Document, List<Tag>>> {
    override fun apply(allUsersTag: List<Tag>, doc: Document): Pair<Document, List<Tag>> {
        return (doc to allUsersTag)
    }
}
