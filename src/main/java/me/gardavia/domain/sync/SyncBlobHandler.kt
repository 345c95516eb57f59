/*
 * Adapts a Boolean callback into applyOneZeroCase, passing the value along with the stored paper,
 * the other paper and the shared SyncData result.
 */
package me.gardavia.domain.sync

import me.gardavia.domain.papers.Paper

internal class SyncBlobHandler(
    private val owner: SyncOrchestrator,
    private val paper: Paper,
    private val otherPaper: Paper,
    private val result: SyncData
) : (Boolean) -> Unit {
    fun applyToggle(value: Boolean) {
        owner.applyOneZeroCase(value, paper, otherPaper, result)
    }

    override fun invoke(value: Boolean) {
        applyToggle(value)
    }
}
