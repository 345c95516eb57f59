/*
 * Rx Action that, when run, saves the given paper record together with its blob list through the
 * presenter.
 */
package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Action
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.model.LocalBlob

class SavePaperAction(
  private val presenter: ModifyPaperViewModel,
  private val paperRecord: Paper,
  private val blobs: List<LocalBlob>
) : Action {
  override fun run() {
    presenter.savePaper(paperRecord, blobs)
  }
}
