package me.gardavia.currency

import me.gardavia.core.PaperSource
import me.gardavia.di.modules.ResourceManager
import me.gardavia.domain.papers.Paper

/**
 * Extends PaperSource with counts, brand defaults, colours and loading state.
 */
interface PaperView : PaperSource {

    fun getPaperCount(): Int

    fun getDefaultBrandName(resourceManager: ResourceManager): String

    fun hasPapers(): Boolean

    override fun getPaper(): Paper

    fun getColorScheme(): ColorScheme

    fun getDefaultBrand(): BrandWithDesignHash

    fun getCreatedTimestamp(): Long

    fun setLoading(loading: Boolean)

    fun findBrandNameByUid(uid: String): String

    interface ViewMarker
}
