/*
 * Keeps a paper and its tags from construction and persists both through the presenter each time
 * the action runs.
 */
package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Action
import me.gardavia.prefill.Tag
import me.gardavia.domain.papers.Paper

internal class SaveAction(
    private val presenter: ModifyPaperViewModel,
    private val paper: Paper,
    private val tags: List<Tag>
) : Action {
    override fun run() {
        presenter.persistPaper(paper, tags)
    }
}
