/*
 * RxJava mapper that keeps only papers whose tab is exactly "finance", in their original order.
 */
package me.gardavia.papers.sync

import io.reactivex.functions.Function
import me.gardavia.currency.PaperWithBrand

internal object FinanceFilter : Function<List<PaperWithBrand>, List<PaperWithBrand>> {

    override fun apply(t: List<PaperWithBrand>): List<PaperWithBrand> =
        t.filter { it.paper.tab == "finance" }

}
