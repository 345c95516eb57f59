package me.gardavia.bankcard

import io.reactivex.functions.Function
import me.gardavia.currency.BrandWithDesignHash

/**
 * Applies the design of each brand that passes through (its logo file) and returns it unchanged.
 */
class BankBrandSaver(private val owner: CardInteractor):
        Function<BrandWithDesignHash, BrandWithDesignHash> {
    fun storeBankBrand(brand: BrandWithDesignHash) = brand.apply {
        owner.loyaltyProgramsInteractor.applyBrandDesign(brand)
    }

    override fun apply(brand: BrandWithDesignHash) = storeBankBrand(brand)
}
