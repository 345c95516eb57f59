/*
 * Saves a paper through papersModel, handing a SavePaperWithBrandAction built from this updater
 * and the pair as the save's second argument.
 */
package me.gardavia.currency

import me.gardavia.papers.sync.PaperRepository
import me.gardavia.papers.dao.PapersRepository

class PaperBrandUpdater(private val papersModel: PapersRepository, internal val brandsModel: PaperRepository) {

    fun updatePaperBrand(paperWithBrand: PaperWithBrand) {
        papersModel.savePaper(paperWithBrand.paper, SavePaperWithBrandAction(this, paperWithBrand))
    }
}
