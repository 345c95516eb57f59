/*
 * Pairs every brand a stream emits with the one paper given at construction, producing a
 * PaperWithBrand.
 */
package me.gardavia.currency

import io.reactivex.functions.Function
import me.gardavia.domain.papers.Paper

internal class BrandMapper(private val paper: Paper) : Function<BrandWithDesignHash, PaperWithBrand> {
    override fun apply(brand: BrandWithDesignHash) = PaperWithBrand(paper, brand)
}
