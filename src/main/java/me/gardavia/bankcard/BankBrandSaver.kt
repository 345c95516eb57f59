package me.gardavia.bankcard

import io.reactivex.functions.Function
import me.gardavia.core.currency.BankBrandWithDesignHash

/**
 * Stores each brand that passes through in the owner's brand store and returns it unchanged.
 */
class BankBrandSaver(private val owner: CardInteractor):
        Function<BankBrandWithDesignHash, BankBrandWithDesignHash> {
    fun storeBankBrand(brand: BankBrandWithDesignHash) = brand.apply {
        owner.bankBrand.storeBankBrand(brand)
    }

    override fun apply(brand: BankBrandWithDesignHash) = storeBankBrand(brand)
}
