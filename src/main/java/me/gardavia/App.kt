/*
 * Bootstraps the process by building the Dagger graph, installing RxJava error handling, crash
 * reporting, the SQLCipher libraries and the notification channel. DaggerApplication.onCreate
 * calls applicationInjector, so component is assigned inside super.onCreate, before onCreate reads
 * tagsStore and appState. Lifecycle events and ForegroundSyncConsumer both update appState, each
 * guarded by the same preference.
 */
package me.gardavia

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.squareup.leakcanary.LeakCanary
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import me.gardavia.analytics.CrashReporter
import me.gardavia.di.AppComponent
import me.gardavia.di.component.DaggerAppComponent
import me.gardavia.repository.notifications.NotificationHelper
import net.sqlcipher.database.SQLiteDatabase

open class App : DaggerApplication() {

    /**
     * Assigned only in applicationInjector; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: AppComponent
        private set

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        component = createComponent()
        component.inject(this)
        return component
    }

    protected open fun createComponent(): AppComponent {
        val builder = DaggerAppComponent.builder()
        builder.setContext(this)
        return builder.build()
    }

    protected open fun initCrashReporting() {
        CrashReporter.initCrashlytics(this)
    }

    override fun onCreate() {
        super.onCreate()

        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return
        }

        // Installed before any stream starts, so errors that no subscriber can receive go through
        // UndeliverableErrorHandler.
        RxJavaPlugins.setErrorHandler(UndeliverableErrorHandler)

        initCrashReporting()

        // The native SQLCipher libraries must be loaded before any encrypted database is opened.
        SQLiteDatabase.loadLibs(this)

        NotificationHelper.createChannel(this)

        val keyStorePreference = component.tagsStore.authorizedZonePreference

        // The observer follows the whole process, not one activity, and reads the preference again
        // at each event.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onAppBackgrounded() {
                if (keyStorePreference.get()) {

                    component.appState.markReady()
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onAppForegrounded() {
                if (keyStorePreference.get()) {

                    component.appState.markIdle()
                }
            }
        })

        keyStorePreference.asObservable().subscribe(ForegroundSyncConsumer(this))

        observeAuthState()
    }

    /**
     * AuthConsumer logs out in doOnNext, ahead of observeOn, so logout happens before
     * SignUpConsumer opens sign-up on the main thread; an error is logged and ends the stream.
     */
    private fun observeAuthState() {
        component
            .emptyModel
            .observe()
            .doOnNext(AuthConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SignUpConsumer(this), ThrowableLogger)
    }

    companion object {

        operator fun get(context: Context): App = context.applicationContext as App
    }
}
