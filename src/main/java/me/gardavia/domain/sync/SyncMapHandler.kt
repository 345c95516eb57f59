/*
 * Forwards a Boolean callback value to syncPaperItem, together with the stored paper and the
 * shared SyncData result.
 */
package me.gardavia.domain.sync

import me.gardavia.domain.papers.Paper

internal class SyncMapHandler(
    private val paper: Paper,
    private val owner: SyncOrchestrator,
    private val map: Map<String, Paper>,
    private val result: SyncData
): (Boolean) -> Unit {
    fun applyMapToggle(value: Boolean) {
        owner.syncPaperItem(value, paper, result)
    }

    override fun invoke(value: Boolean) {
        applyMapToggle(value)
    }
}
