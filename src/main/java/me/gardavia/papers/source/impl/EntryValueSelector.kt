/*
 * Selects a tag's name as its keyword when joining tags.
 */
package me.gardavia.papers.source.impl

import me.gardavia.prefill.Tag

internal object EntryValueSelector : (Tag) -> String {
    override fun invoke(it: Tag): String {
        return it.name
    }
}
