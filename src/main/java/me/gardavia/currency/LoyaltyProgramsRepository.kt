/*
 * Answers lookups against the loyalty programs config, which loadConfig reads and parses again on
 * every call. It prefers the stored file and falls back to the bundled asset. Card designs are
 * matched by design hash, and a design's background image is resolved against the config's base
 * URL. applyBrandDesign picks a brand's current logo depending on whether a design hash is
 * present.
 */
package me.gardavia.currency

import me.gardavia.model.CardDesign
import me.gardavia.model.ConfigFacade
import me.gardavia.model.LoyaltyPrograms
import me.gardavia.api2.PathTemplate
import me.gardavia.di.modules.ConfigRepository

class LoyaltyProgramsRepository(
    private val configInteractor: ConfigFacade,
    private val configResourcesRepository: ConfigRepository
) {

    /**
     * Each access reloads the whole config to read bankIconUrl.
     */
    private val configVersion: String
        get() = loadConfig().bankIconUrl

    fun deleteCachedConfig() {
        configResourcesRepository.refreshIfExpired("gardavia_loyalty_programs")
    }

    fun findProgramName(designHash: String?): String? = findCard(designHash)?.name

    fun getProgramTitle(designHash: String?): String? = findCard(designHash)?.backgroundColor

    fun getProgramLink(designHash: String?): String? {
        // This guard is needed because findCard(null) would otherwise match a card whose
        // designHash is null.
        if (designHash == null) return null
        val cardDesign = findCard(designHash) ?: return null
        val backgroundImage = cardDesign.backgroundImage ?: return null
        val config = loadConfig()
        return PathTemplate.resolve(config.baseUrl, backgroundImage)
    }

    fun applyBrandDesign(brandWithDesign: BrandWithDesignHash) {
        val designHash = brandWithDesign.designHash
        val brand = brandWithDesign.brand
        // A null or empty hash uses the facade's URI for the brand's own logo file. Any other hash
        // assigns the config's bankIconUrl.
        brand.currentLogoFile = if (designHash.isNullOrEmpty()) {
            configInteractor.getLogoUri(brand.logoFile)
        } else {
            configVersion
        }
    }

    private fun findCard(designHash: String?): CardDesign? =
        loadConfig().cardsDesign
            .find { it.designHash == designHash }

    /**
     * Nothing is cached, so a file written or removed between calls is picked up on the next call.
     * A file whose JSON parses to null also falls back to the asset.
     */
    private fun loadConfig(): LoyaltyPrograms {
        val repository = configResourcesRepository
        val configFromFile = repository.filesStore.getFile("gardavia_loyalty_programs")
            ?.readText()
            ?.let { repository.gson.fromJson<LoyaltyPrograms>(it, LoyaltyConfigFileToken().type) }
        // Без сохранённого файла конфиг читается из ассетов
        return configFromFile
            ?: repository.gson.fromJson(repository.resourceManager.readAsset("gardavia_loyalty_programs"), LoyaltyConfigAssetToken().type)
    }
}
