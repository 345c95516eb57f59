/*
 * Shared base for the app's activities. On creation it may show a blocking fragment, registers an
 * SSL notifier, reports first-launch and first-open-today analytics, and attaches the lock
 * observer to its lifecycle. On start it marks the app idle. Each user interaction is passed to
 * the lock observer. Navigation commands pass through canHandleIntent. createIntent builds a
 * command that clears activities above the target and makes the target finish on arrival. The
 * toolbar extensions set up either an action bar or an inflated menu.
 */
package me.gardavia.screens.common

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.annotation.Nullable
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import me.gardavia.R
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.core.AppState
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.g.sync.SyncBlockingFragment
import analytics.impl.LaunchState
import app.net.core.SslVerifierInstaller

/**
 * Base activity for all screens in app.
 */
abstract class BaseActivity : DaggerAppCompatActivity(), ScreenController {

    @Inject
    lateinit var sslVerifier: SslVerifierInstaller

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var rxPreferencesFactory: RxPreferencesHolder

    @Inject
    lateinit var appStateManager: AppState

    @Inject
    lateinit var lockAppLifecycleObserver: LockAppLifecycleObserver

    /**
     * True when the screen is in the authorized zone but the session is not authorized.
     */
    val isAppLocked: Boolean
        get() = lockAppLifecycleObserver.isLockRequired(this)

    /**
     * By default a passcode is required whenever the authorized-zone preference is set.
     */
    protected open fun shouldRequirePasscode() = isActive

    /**
     * Launches given [internalIntent] with checking that it can be handled in this [BaseActivity].
     * @see canHandleIntent
     */
    open fun launchInternalIntent(internalIntent: NavigationCommand) {
        if (canHandleIntent(internalIntent)) {
            internalIntent.launchFromActivity(this)
        }
    }

    /**
     * Could current activity handle [internalIntent] or not.
     *
     * Override this method when some screen can get only predefined set of intents.
     */
    protected open fun canHandleIntent(internalIntent: NavigationCommand) = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null savedInstanceState means a fresh creation, so the fragment is not shown again
        // after recreation from saved state.
        if (savedInstanceState == null && shouldRequirePasscode()) {
            SyncBlockingFragment.show(supportFragmentManager)
        }
        sslVerifier.obtainNotifier(this)

        val launchState = LaunchState()
        if (launchState.isFirstLaunch(this)) {
            analytics.advertisingTracker.trackFirstLaunch()
        }
        if (launchState.isFirstOpenToday(this)) {
            analytics.advertisingTracker.trackAppOpened()
        }
        // Registering here lets the observer receive this activity's ON_START and ON_RESUME
        // events.
        lifecycle.addObserver(lockAppLifecycleObserver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An existing instance reached through createIntent's flags gets the intent here and
        // finishes itself.
        if (intent.getBooleanExtra(EXTRA_FINISH_TOP, false)) {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background.
        appStateManager.markIdle()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // The observer reports the app as resumed only while this screen is active.
        lockAppLifecycleObserver.notifyUiLocked(this)
    }

    override val isActive: Boolean
        get() = rxPreferencesFactory.authorizedZonePreference.get()

    override fun refresh() {}

    companion object {

        /**
         * Of extra for finishing TOP of tasks when new intent was issued.
         *
         * DO NOT USE IT FOR ANY OTHER REASONS!
         */
        private const val EXTRA_FINISH_TOP = "me.gardavia.extra.FINISH_TOP"

        /**
         * With CLEAR_TOP and SINGLE_TOP, activities above an existing targetClass instance are
         * removed and the intent is delivered to it. The extra then makes that instance finish in
         * onNewIntent. Example: with A, B, C on the stack and B as the target, C is cleared and B
         * finishes, leaving A.
         */
        fun createIntent(targetClass: Class<out BaseActivity>): NavigationCommand {
            val intentWrapper = Bundle()
            intentWrapper.putBoolean(BaseActivity.EXTRA_FINISH_TOP, true)
            val intent = NavigationCommand(targetClass, intentWrapper)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }
}

fun BaseActivity.setToolbar(@StringRes titleRes: Int, @DrawableRes iconRes: Int, @Nullable toolbar: Toolbar? = null, @MenuRes menuId: Int? = null) {
    // Resolves the title resource, then uses the String overload.
    setToolbar(getString(titleRes), iconRes, toolbar, menuId)
}

fun BaseActivity.setToolbar(title: String?, @DrawableRes iconRes: Int, @Nullable toolbar: Toolbar? = null, @MenuRes menuId: Int? = null) {
    // When no toolbar is passed, the layout must contain a Toolbar with id toolbar, or the cast
    // throws.
    val toolbarToSetup = toolbar ?: findViewById<View>(R.id.toolbar) as Toolbar
    // Without a menu, the toolbar becomes the support action bar with the home arrow shown. With a
    // menu, only the menu is inflated and no action bar is set.
    if (menuId == null) {
        setSupportActionBar(toolbarToSetup)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(title)
        }
    } else {
        toolbarToSetup?.inflateMenu(menuId)
    }
    toolbarToSetup?.apply {
        setTitle(title)
        setNavigationIcon(iconRes)
        // A navigation tap calls the activity's onBackPressed.
        setNavigationOnClickListener(ToolbarNavigationListener(this@setToolbar, title, iconRes))
    }
}
