/*
 * Attaches brand designs to papers by looking up the value BankCard.FACTORY.getBin returns for
 * each paper in a brand map keyed by that value.
 */
package me.gardavia.currency

import io.reactivex.functions.Function
import me.gardavia.bankcard.BankCard

class BrandAssigner(private val papers: List<PaperWithBrand>) : Function<Map<String, BrandWithDesignHash>, List<PaperWithBrand>> {
    override fun apply(brandsMap: Map<String, BrandWithDesignHash>): List<PaperWithBrand> {
        val papersWithDesign = mutableListOf<PaperWithBrand>()
        papers.forEach { paper ->
            BankCard.FACTORY.getBin(paper.paper)?.let {
                val brandWithDesign = brandsMap[it]
                if (brandWithDesign != null) {
                    // Sets the brand on the shared paper object, so the caller's list sees the
                    // change too.
                    paper.brandWithDesign = brandWithDesign
                    papersWithDesign.add(paper)
                }
            }
        }
        return papersWithDesign
    }
}
