package me.gardavia.currency

import me.gardavia.core.PaperSource
import me.gardavia.di.modules.ResourceManager
import me.gardavia.domain.papers.Paper

/**
 * A paper shown as a card of the finance tab: its colours, its bank's brand, its weight in the
 * form's order, and the names it is listed under.
 */
interface PaperView : PaperSource {

    override val uid: String

    val colorScheme: ColorScheme

    val bankBrand: BrandWithDesignHash?

    val formWeight: Long

    var isSelected: Boolean

    val useCount: Int

    fun getCardName(resourceManager: ResourceManager): String

    fun getDefaultBrandName(resourceManager: ResourceManager): String

    fun findBrandNameByUid(fallback: String): String

    fun getTypeName(): String

    /**
     * What the companion of a PaperView class reads off a bare paper.
     */
    interface Factory {
        fun getBin(paper: Paper): String?
    }

    interface ViewMarker
}
