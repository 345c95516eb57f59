/*
 * Pairs a paper with its optional brand and design hash, and decides whether the paper needs a
 * brand update.
 */
package me.gardavia.currency

import me.gardavia.api.storage.model.DocumentTypes
import me.gardavia.bankcard.BankCard
import me.gardavia.domain.papers.Paper
import me.gardavia.helpers.BankKeyChecker

data class PaperWithBrand(val paper: Paper, var brandWithDesign: BrandWithDesignHash?) {
    private val isInKnownBanks: Boolean
        get() = paper.kindId in DocumentTypes.cardTypes

    private val hasDesignHash: Boolean
        get() = !brandWithDesign?.designHash.isNullOrEmpty()

    private val isBrandLoaded: Boolean
        get() = brandWithDesign?.brand?.isSpecialUid == true

    private val isBrandCheckPassing: Boolean
        get() = BankCard.FACTORY.getBin(paper)?.let(BankKeyChecker::check) ?: false

    /**
     * True only for a card-type paper whose brand has a special uid, whose BIN exists and passes
     * BankKeyChecker, and which has no design hash. A null brand gives false.
     */
    fun needsBrandUpdate() = isInKnownBanks && isBrandLoaded && isBrandCheckPassing && !hasDesignHash
}
