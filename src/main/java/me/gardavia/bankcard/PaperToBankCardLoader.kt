package me.gardavia.bankcard

import io.reactivex.functions.Function
import me.gardavia.currency.PaperWithBrand
import me.gardavia.domain.papers.Paper

/**
 * isNew is worked out from the paper before the brand lookup, then passed to the mapper as
 * isOldDataAvailable.
 */
class PaperToBankCardLoader(private val owner: CardInteractor, val uid: String): Function<Paper, e.b.g_2<BankCard>> {
    override fun apply(paper: Paper): e.b.g_2<BankCard> {
        val isNew = paper.isNew(owner.papersModel.getPaperId(paper.kindId))
        return owner.brandsModel.getBankBrand(uid).b()
                .b(PaperWithBrand(paper, owner.getDefaultBrand()))
                .f(PaperToBankCardMapper(owner, paper, isNew))
    }
}
