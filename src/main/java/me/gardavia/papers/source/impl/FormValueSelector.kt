/*
 * Maps an old field to its value for old-field keyword groups.
 */
package me.gardavia.papers.source.impl

import me.gardavia.documents.OldField

internal object FormValueSelector : (OldField) -> String {
    override fun invoke(it: OldField): String {
        return it.value
    }
}
