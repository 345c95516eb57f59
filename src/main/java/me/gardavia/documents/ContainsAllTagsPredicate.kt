package me.gardavia.documents

import me.gardavia.prefill.Tag

/**
 * Проверка на то, что все теги из [tags] входят в список тегов документа.
 */
class ContainsAllTagsPredicate(
        private val tags: List<Tag>
) : (Document) -> Boolean {

    override fun invoke(document: Document): Boolean {
        return containsAllTags(document)
    }

    /**
     * With an empty [tags] this holds for every document. Tags are matched by equals.
     */
    fun containsAllTags(document: Document): Boolean {
        return tags.all { document.tags.contains(it) }
    }
}
