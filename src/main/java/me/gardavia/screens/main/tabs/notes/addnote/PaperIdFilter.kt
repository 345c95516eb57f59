/*
 * Keeps a blob when its uid is in ids; an empty list rejects every blob.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import me.gardavia.domain.papers.model.LocalBlob

class PaperIdFilter(private val ids: ArrayList<String>) : (LocalBlob) -> Boolean {
    override fun invoke(it: LocalBlob) = ids.contains(it.uid)
}
