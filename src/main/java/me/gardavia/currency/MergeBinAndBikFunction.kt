/*
 * Concatenates the BIN-based results followed by the BIK-based results, keeping any duplicates.
 */
package me.gardavia.currency

import io.reactivex.functions.BiFunction

internal object MergeBinAndBikFunction : BiFunction<Collection<PaperWithBrand>, Collection<PaperWithBrand>, List<PaperWithBrand>> {

    override fun apply(byBin: Collection<PaperWithBrand>, byBik: Collection<PaperWithBrand>) = byBin + byBik

}
