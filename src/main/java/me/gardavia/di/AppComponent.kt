/*
 * Declares the app-wide injection graph as an AndroidInjector for App. inject fills the App's
 * fields. The other members, whether functions or read-only properties, expose objects from the
 * graph so that code outside injection can fetch them directly. The nested Builder takes a Context
 * and then build creates the component.
 */
package me.gardavia.di

import android.content.Context
import com.squareup.picasso.Picasso
import dagger.android.AndroidInjector
import me.gardavia.App
import me.gardavia.core.AppState
import me.gardavia.core.EmptyModel
import me.gardavia.widget.WidgetPresenter
import me.gardavia.data.files.FileCache
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.domain.auth.AuthInteractor
import me.gardavia.domain.auth.AuthStateResolver
import me.gardavia.domain.sync.SyncOrchestrator
import me.gardavia.repository.local.files.blob.BlobRepository
import me.gardavia.repository.notifications.NotificationJobsInteractor

interface AppComponent : AndroidInjector<App> {

    override fun inject(app: App)

    fun authStateResolver(): AuthStateResolver

    val emptyModel: EmptyModel

    fun getSyncUseCase(): SyncOrchestrator

    val notificationJobsInteractor: NotificationJobsInteractor

    fun fileCache(): FileCache

    val appState: AppState

    fun blobRepository(): BlobRepository

    fun picasso(): Picasso

    fun widgetRepository(): WidgetPresenter

    val tagsStore: RxPreferencesHolder

    val authInteractor: AuthInteractor

    val sessionManager: me.gardavia.domain.auth.SessionManager

    val loginInteractor: me.gardavia.domain.auth.login.LoginInteractor

    fun paperSyncApi(): me.gardavia.domain.sync.PaperSyncApi

    fun configRepository(): me.gardavia.model.ConfigRepository

    fun clientRegistry(): me.gardavia.di2.ClientRegistry

    fun pinsProvider(): app.net.lifecycle.PinsProvider

    fun sslIssueStatus(): app.net.core.SslIssueStatus

    val storageManager: me.gardavia.repository.local.db.StorageManager

    val authApi: me.gardavia.repository.backend.services.auth.AuthApi

    /**
     * setContext returns the Builder so calls can chain, and build must come last.
     */
    interface Builder {

        fun setContext(context: Context): Builder

        fun build(): AppComponent
    }
}
