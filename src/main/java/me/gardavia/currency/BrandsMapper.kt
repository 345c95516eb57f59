/*
 * Turns a fetched key-to-brand map into paper-brand pairs, finding each paper by the key it was
 * requested with.
 */
package me.gardavia.currency

import io.reactivex.functions.Function
import me.gardavia.domain.papers.Paper

class BrandsMapper(private val papersByBrandKey: Map<String, Paper>) : Function<Map<String, BrandWithDesignHash>, List<PaperWithBrand>> {

    /**
     * getValue throws if the response holds a key that is not in papersByBrandKey.
     */
    override fun apply(binsWithBrand: Map<String, BrandWithDesignHash>) =
            binsWithBrand.map { (key, value) -> PaperWithBrand(papersByBrandKey.getValue(key), value) }

}
