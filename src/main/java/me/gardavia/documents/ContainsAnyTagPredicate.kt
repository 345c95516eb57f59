package me.gardavia.documents

import me.gardavia.prefill.Tag

/**
 * Проверка на то, что хоть какой-то тег из [tags] входит в список тегов документа.
 */
class ContainsAnyTagPredicate(
        private val tags: List<Tag>
) : (Document) -> Boolean {

    override fun invoke(document: Document): Boolean {
        return containsAnyTag(document)
    }

    /**
     * With an empty [tags] this is false for every document. Tags are matched by equals.
     */
    fun containsAnyTag(document: Document): Boolean {
        return tags.any { document.tags.contains(it) }
    }
}
