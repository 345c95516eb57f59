/*
 * Stores papers with their brands in the database held by StorageManager and reads them back as
 * RxJava streams. Each save writes the brand, the paper's design-hash relation and its
 * paper-to-brand link, then emits an event through PapersModelNotifier.
 */
package me.gardavia.papers.sync

import io.reactivex.Completable
import io.reactivex.Maybe
import me.gardavia.currency.PaperLoyaltyRelation
import me.gardavia.currency.PaperWithBrand
import me.gardavia.data.brand.PaperBrandRef
import me.gardavia.papers.dao.PapersEvent
import me.gardavia.papers.dao.PapersModelNotifier
import me.gardavia.repository.local.db.StorageManager

class PaperRepository(
    private val dbHolder: StorageManager,
    private val papersModelNotifier: PapersModelNotifier
) {

    private val dao get() = dbHolder.database.bankBrandDao()

    private val paperSink get() = dbHolder.database.paperSink()

    private val paperBrandDao get() = dbHolder.database.paperBrandDao()

    /**
     * Runs three separate deletes in order; no transaction spans them.
     */
    fun clearAll() {
        dao.deleteAll()
        paperSink.clear()
        paperBrandDao.deleteAll()
    }

    /**
     * Drops a re-emitted list equal to the previous one, since Room queries again on every change
     * to the observed tables.
     */
    fun getPapersWithBrands(isDeleted: Boolean) =
        dao.getPaperWithBrands(isDeleted).distinctUntilChanged()

    fun savePaper(paperWithBrand: PaperWithBrand) {
        val brandWithDesign = paperWithBrand.brandWithDesign
        // Without a brand nothing is written and no event is emitted.
        if (brandWithDesign != null) {
            dao.saveBrand(brandWithDesign.brand)
            val paperUid = paperWithBrand.paper.uid
            paperSink.savePaper(
                PaperLoyaltyRelation(
                    paperId = paperUid,
                    designHash = brandWithDesign.designHash
                )
            )
            // IGNORE keeps an existing link, so saving the same paper again adds no duplicate.
            paperBrandDao.insert(
                PaperBrandRef(
                    paperId = paperUid,
                    brandId = brandWithDesign.brand.uid
                )
            )
            papersModelNotifier.emit(PapersEvent.PaperSaved(paperWithBrand.paper))
        }
    }

    fun savePapersAsync(papersWithBrand: List<PaperWithBrand>): Completable {
        // Runs only on subscription; errors from any step reach the subscriber as onError.
        return Completable.fromAction {
            // 1. Save brands
            dao.saveBrands(papersWithBrand.mapNotNull { it.brandWithDesign?.brand })

            // 2. Save paper design relations
            paperSink.savePapers(papersWithBrand.mapNotNull {
                val designHash = it.brandWithDesign?.designHash
                if (designHash != null) {
                    PaperLoyaltyRelation(paperId = it.paper.uid, designHash = designHash)
                } else {
                    null
                }
            })

            // 3. Save paper brand relations
            paperBrandDao.insertAll(papersWithBrand.mapNotNull {
                val brand = it.brandWithDesign?.brand
                if (brand != null) {
                    PaperBrandRef(paperId = it.paper.uid, brandId = brand.uid)
                } else {
                    null
                }
            })

            // Lists every paper, even brandless ones nothing stored: two papers, one with a brand,
            // give one brand, one relation and one link, but both appear in the event.
            papersModelNotifier.emit(PapersEvent.PapersReplaced(papersWithBrand.map { it.paper }))
        }
    }

    /**
     * Filters after distinctUntilChanged, so a change to non-finance papers still emits an equal
     * finance list.
     */
    fun getFinancePapers(isDeleted: Boolean) =
        getPapersWithBrands(isDeleted).map(FinanceFilter)

    fun getPaperByUid(paperUid: String): Maybe<PaperWithBrand> =
        dao.queryPaperWithBrand(paperUid)
}
