/*
 * Callable that returns per-tab counts from the reporter's papers repository and serves as the
 * source of the stats Single.
 */
package me.gardavia.core.stats

import java.util.concurrent.Callable

internal class StatsLoader(private val reporter: StatsReporter) : Callable<Map<String, Int>> {

    override fun call(): Map<String, Int> {
        return reporter.papersModel.getTabCounts()
    }
}
