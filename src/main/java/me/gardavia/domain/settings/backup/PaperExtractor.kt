/*
 * Drops the imported half of each (Paper, ImportedPaper) pair so that a stream can continue with
 * just the Paper.
 */
package me.gardavia.domain.settings.backup

import io.reactivex.functions.Function
import me.gardavia.domain.papers.Paper
import me.gardavia.legacy.load.ImportedPaper

/**
 * Extract Paper from (Paper, ImportedPaper) tuple
 */
internal object PaperExtractor : Function<Pair<Paper, ImportedPaper>, Paper> {
    override fun apply(it: Pair<Paper, ImportedPaper>) = it.first
}
