package me.gardavia.papers.source.impl

import me.gardavia.prefill.Tag2

/**
 * Turns a tag into its name for the keyword join.
 */
internal object EntryValueSelector : (Tag2) -> String {
    override fun invoke(it: Tag2): String {
        return it.name
    }
}
