/*
 * Maps an old field to its value, the same as FormValueSelector.
 */
package me.gardavia.papers.source.impl

import me.gardavia.documents.OldField

internal object FormNameSelector : (OldField) -> String {
    override fun invoke(it: OldField): String {
        return it.value
    }
}
