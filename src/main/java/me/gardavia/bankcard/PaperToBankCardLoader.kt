package me.gardavia.bankcard

import io.reactivex.Flowable
import io.reactivex.functions.Function
import me.gardavia.currency.PaperWithBrand
import me.gardavia.domain.papers.Paper

/**
 * Whether the paper has old data is worked out from the paper before the brand lookup, then passed
 * to the mapper as isOldDataAvailable.
 */
class PaperToBankCardLoader(private val owner: CardInteractor, val uid: String): Function<Paper, Flowable<BankCard>> {
    override fun apply(paper: Paper): Flowable<BankCard> {
        val hasOldData = paper.hasProperties(owner.oldDataRepository.getOldFields(paper.kindId))
        return owner.brandsModel.getPaperByUid(uid).toFlowable()
                .defaultIfEmpty(PaperWithBrand(paper, owner.bankBrand))
                .map(PaperToBankCardMapper(owner, paper, hasOldData))
    }
}
