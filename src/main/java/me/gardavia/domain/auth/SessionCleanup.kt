/*
 * Logs out by resetting app settings, syncing services, loading widget data and starting a sync,
 * then waits for the sync to report progress. The returned Completable finishes at the first Range
 * or Tick state, or when the state stream ends without one.
 */
package me.gardavia.domain.auth

import io.reactivex.Completable
import me.gardavia.accounts.ServiceRepository
import me.gardavia.widget.WidgetPresenter
import me.gardavia.domain.sync.SyncOrchestrator
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.services.factory.AppSettingsStore

class SessionCleanup(
    private val papersModel: PapersRepository,
    private val widgetInteractor: WidgetPresenter,
    private val synchronizer: SyncOrchestrator,
    private val serviceInteractor: ServiceRepository,
    private val settingsAttributesRepository: AppSettingsStore
) {

    fun logout(): Completable {
        return Completable.fromAction {
            settingsAttributesRepository.reset()
            serviceInteractor.syncServices()
            widgetInteractor.ensureLoaded(papersModel)
            synchronizer.startSync()
        }
            .andThen(synchronizer.observeState())
            .filter(SyncEventFilter)
            .firstElement()
            .ignoreElement()
    }

}
