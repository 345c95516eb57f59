/*
 * Turns the tab-count map into user properties on the analytics tracker, then returns an already
 * completed Completable, so sendStats finishes right after these calls.
 */
package me.gardavia.core.stats

import io.reactivex.Completable
import io.reactivex.functions.Function

internal class StatsSender(private val reporter: StatsReporter) : Function<Map<String, Int>, Completable> {

    override fun apply(stat: Map<String, Int>): Completable {
        val userTracker = reporter.analytics.tracker
        userTracker.userCountry(reporter.readSelectedCountry())
        userTracker.userPackageName(reporter.context.packageName)
        // For a map {documents=3}, docs count is 3 and the cards, passwords and notes counts are
        // 0, because missing keys fall back to 0.
        userTracker.userDocsCount(stat.getOrElse("documents") { 0 })
        userTracker.userCardsCount(stat.getOrElse("finance") { 0 })
        userTracker.userPasswordsCount(stat.getOrElse("profiles") { 0 })
        userTracker.userNotesCount(stat.getOrElse("notes") { 0 })
        return Completable.complete()
    }
}
