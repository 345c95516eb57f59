/*
 * Saves each paper's brand through the syncer in list order, then starts one sync after all saves;
 * an exception during a save stops the loop before the sync starts.
 */
package me.gardavia.currency

import io.reactivex.functions.Action

internal class PaperSaveTask(private val mapper: SavePapersMapper, private val papers: List<PaperWithBrand>) : Action {
    override fun run() {
        papers.forEach {
            mapper.syncer.savePaperWithBrandUseCase.updatePaperBrand(it)
        }
        mapper.syncOrchestrator.startSync()
    }

}
