/*
 * Adapts a Boolean callback into applyConflictChoice, passing the value with the stored paper, the
 * other paper and the shared result.
 */
package me.gardavia.domain.sync

import me.gardavia.domain.papers.Paper

internal class SyncPaperHandler(
    private val owner: SyncOrchestrator,
    private val paper: Paper,
    private val otherPaper: Paper,
    private val result: SyncData
) : (Boolean) -> Unit {
    fun applyAltToggle(value: Boolean) {
        owner.applyConflictChoice(value, paper, otherPaper, result)
    }

    override fun invoke(value: Boolean) {
        applyAltToggle(value)
    }
}
