/*
 * Collects tab counts and user details and passes them to the analytics tracker, and also makes a
 * few one-off tracking calls. sendStats runs StatsLoader on the io scheduler and hands its map to
 * StatsSender on the main thread. Both helpers read this reporter's internal fields.
 */
package me.gardavia.core.stats

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.model.ConfigFacade
import me.gardavia.orders.Preferences
import me.gardavia.orders.getObject
import me.gardavia.papers.dao.PapersRepository

/**
 * Отвечает за сбор и передачу статистики, требуемой для аналитики.
 */
class StatsReporter(
        internal val analytics: AnalyticsTracker,
        internal val context: Context,
        private val userPreferences: Preferences,
        internal val papersModel: PapersRepository,
        private val configInteractor: ConfigFacade
) {
    companion object {
    }

    /**
     * Nothing runs until the returned Completable is subscribed. The count query then runs on io,
     * and the tracker calls run after observeOn on the main thread.
     */
    fun sendStats(): Completable {
        return Single.fromCallable(StatsLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(StatsSender(this))
    }

    fun trackTab(analyticTab: String) {
        analytics.tracker.trackForceTouchOpen(analyticTab)
    }

    fun trackScreen(screen: String?) {
        analytics.tracker.trackProfileAutofillSelected(screen)
    }

    fun trackPaperOpened(paperId: String, fromDocOpen: String) {
        // schemaType stays null when no smart kind matches the paper's kindId, and that null is
        // still passed to the tracker.
        val schemaType = configInteractor.smartKinds.firstOrNull { it.kindId == papersModel.getPaper(paperId).kindId }
                ?.analyticsType
        // Any other source value records nothing.
        when (fromDocOpen) {
            "index" -> analytics.tracker.trackIndexedSearchOpen(schemaType)
            "widget" -> analytics.tracker.trackWidgetPaperOpen(schemaType)
        }
    }

    // Страна, выбранная при авторизации, иначе общая выбранная страна
    internal fun readSelectedCountry(): String? {
        // When neither key holds a value the result is null.
        return userPreferences.getObject("key_selected_country_auth")
                ?: userPreferences.getObject("key_selected_country")
    }
}
