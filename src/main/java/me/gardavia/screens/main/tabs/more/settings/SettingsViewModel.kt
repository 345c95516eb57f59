/*
 * Backs the settings screen: it holds each setting's state in LiveData and turns user toggles into
 * writes to preferences, repositories and interactors. onInitialize must run first. It starts
 * watching sync state, seeds the fingerprint flags and, through runIfPresent, the notification,
 * ask-password, CVV/PIN and session-label values, then runs a check under a loading state.
 * Asynchronous work is built as Single chains registered with addDisposable, framed by
 * makeLoading/makeReady, with failures routed to processError. Screens for password change and
 * backups are opened with request codes that come back through onResult.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import me.gardavia.R
import me.gardavia.model.ConfigFacade
import me.gardavia.carpurchase.PersonalInfoRepository
import me.gardavia.orders.Preferences
import me.gardavia.injection.scan.DocumentsLimitChecker
import me.gardavia.widget.WidgetPresenter
import me.gardavia.indexing.AppIndexer
import me.gardavia.crypto2.KeyStoreManagers
import me.gardavia.domain.auth.AuthInteractor
import me.gardavia.domain.auth.SessionTimeout
import me.gardavia.domain.auth.model.AuthFlags
import me.gardavia.domain.sync.SyncOrchestrator
import me.gardavia.domain.sync.SyncState
import me.gardavia.di.modules.ResourceManager
import me.gardavia.db.auth.FingerprintAuthHelper
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.services.factory.AppSettingsStore
import me.gardavia.repository.notifications.NotificationJobsInteractor
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.main.tabs.more.settings.providers.ErrorData
import me.gardavia.screens.main.tabs.more.changepass.ChangePassActivity
import me.gardavia.screens.main.tabs.more.settings.backup.create.CreateBackupActivity
import me.gardavia.screens.main.tabs.more.settings.backup.restore.RestoreBackupActivity
import me.gardavia.helpers.toLiveData
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.LoadingOnSubscribe
import io.reactivex.functions.Consumer

class SettingsViewModel(
    private val personalInfoInteractor: PersonalInfoRepository,
    internal val configInteractor: ConfigFacade,
    private val synchronizer: SyncOrchestrator,
    internal val preferences: Preferences,
    private val fingerprint: FingerprintAuthHelper,
    internal val resourceManager: ResourceManager,
    private val sessionTimer: SessionTimeout,
    private val notificationJobsInteractor: NotificationJobsInteractor,
    private val widgetInteractor: WidgetPresenter,
    internal val authInteractor: AuthInteractor,
    internal val dataIndexingManager: AppIndexer,
    private val quotaInteractor: DocumentsLimitChecker,
    internal val settingsAttributesRepository: AppSettingsStore,
    internal val syncCvvPinUseCase: CardSecretsCleaner,
    papersModel: PapersRepository,
    keyStoreFactory: KeyStoreManagers

) : BaseViewModel() {

    /**
     * Key store manager taken from the factory's userPassword entry; toggleFingerprint uses it to
     * produce the value emitted as fingerprintPassword.
     */
    private val keyStore = keyStoreFactory.userPassword

    private val errorData = MutableLiveData<ErrorData>()

    /**
     * First flag comes from fingerprint.isSupported() and second from canAuthenticate(); the
     * toggle methods rebuild the pair and keep the first flag unchanged.
     */
    private val fingerprintSettings = MutableLiveData<AuthFlags>()

    internal val askPasswordOnStart = MutableLiveData<Boolean>()

    private val notificationsEnabled = MutableLiveData<Boolean>()

    internal val hasPapers = MutableLiveData<Boolean>()

    internal val profileReleased = MutableLiveData<Boolean>()

    internal val cvvPinSyncEnabled = MutableLiveData<Boolean>()

    private val fingerprintPassword = MutableLiveData<String>()

    internal val syncStatus = MutableLiveData<SyncState>()

    private val sessionAliveIntervalMin = MutableLiveData<Int>()

    private val passwordChangedMessage = MutableLiveData<String>()

    internal val tabState = MutableLiveData<QuotaWrapper>()

    /**
     * Stays live as long as the repository stream emits: each emitted list maps to true when
     * non-empty, so removing the last paper flips it to false.
     */
    private val papersExist = papersModel.observeAll(false)
        .map { it.isNotEmpty() }
        .compose(schedulers.forStream())
        .toLiveData()

    internal val inProgress = MutableLiveData<Boolean>()

    internal val sessionLabel = MutableLiveData<String>()

    internal val resultText = MutableLiveData<String>()

    private val loading = MutableLiveData<Boolean>()

    // Loading state around a request: on for its subscription, off again when it succeeds.
    private fun makeLoading(notify: Boolean) = LoadingOnSubscribe(this, notify)

    /**
     * Success-side counterpart of makeLoading: ignores the emitted value and runs a
     * CompletionNotifier with the same notify flag.
     */
    private fun <T> makeReady(notify: Boolean) = Consumer<T> { CompletionNotifier(this, notify).run() }

    /**
     * Builds a new ErrorHandlingConsumer on every call and feeds it the throwable straight away.
     */
    private fun processError(error: Throwable) = ErrorHandlingConsumer<Throwable>(this).accept(error)

    /**
     * Result goes to QuotaConsumer, which receives the settings item; a failure is only printed
     * and leaves tabState as it was.
     */
    internal fun refreshQuota() {
        addDisposable(
            Single.fromCallable {
                quotaInteractor.createSettingsItem()
            }
                .compose(schedulers.applySingleSchedulers())
                .doOnSubscribe(makeLoading(false))
                .doOnSuccess(makeReady(false))
                .subscribe(QuotaConsumer(this)) { it.printStackTrace() }
        )
    }

    /**
     * Computes the same settings item as refreshQuota but copies two fields into LiveData; for
     * example usedDocsNumber 0 gives hasPapers false, and 3 gives true.
     */
    internal fun refreshStatus() {
        addDisposable(
            Single.fromCallable {
                quotaInteractor.createSettingsItem()
            }
                .compose(schedulers.applySingleSchedulers())
                .doOnSubscribe(makeLoading(false))
                .doOnSuccess(makeReady(false))
                .subscribe({ attributes ->
                    profileReleased.value = attributes.profileSyncEnabled
                    hasPapers.value = attributes.usedDocsNumber > 0
                }) { it.printStackTrace() }
        )
    }

    /**
     * Sync state arrives as a stream, so syncStatus follows every change until the disposables are
     * cleared.
     */
    private fun observeSyncState() {
        addDisposable(
            synchronizer.observeState()
                .compose(schedulers.forStream())
                .subscribe { syncStatus.value = it }
        )
    }

    fun getHasPapers(): LiveData<Boolean> = hasPapers

    fun getInProgress(): MutableLiveData<Boolean> = inProgress

    fun openChangePassword() {
        navigate(ChangePassActivity.navigationCommand(REQUEST_CHANGE_PASS))
    }

    fun openCreateBackup() {
        navigate(CreateBackupActivity.newScreen(REQUEST_BACKUP_CREATE))
    }

    /** Log out: the device's data goes, the server's stays; with [deleteContact] (Delete all data) it goes too. */
    fun clearLocalData(deleteContact: Boolean = false) {
        loading.setValue(true)
        setState(UiState.ofLoading(true))
        addDisposable(
            Single
                .fromCallable {
                    if (deleteContact) personalInfoInteractor.logout() else personalInfoInteractor.clearLocalData()
                    // Once local data was cleared without error, notifications, widget and config
                    // are torn down, then the index and the session (LogoutCallable), all off the
                    // main thread (the logout clears databases); then the greeting opens. A
                    // failure ends the loading state and is reported.
                    notificationJobsInteractor.setNotificationsEnabled(false)
                    widgetInteractor.requestRefresh()
                    configInteractor.removeConfig()
                }
                .map { LogoutCallable(this).call() }
                .compose(schedulers.applySingleSchedulers())
                .doOnSubscribe(makeLoading(true))
                .doOnSuccess(makeReady(true))
                .subscribe(GreetingRedirectConsumer(this), Consumer { throwable ->
                    throwable.printStackTrace()
                    loading.value = false
                    CompletionNotifier(this, true).run()
                    processError(throwable)
                })
        )
    }

    /**
     * When the second flag is false, enabling does not change the flags: it emits the password
     * once for the view, and confirmFingerprint later sets the flag. When the flag is true,
     * listening stops and the flag becomes false straight away. Does nothing before onInitialize
     * has set fingerprintSettings.
     */
    fun toggleFingerprint() {
        fingerprintSettings.value?.let { fps ->
            val enable = !fps.getSecondFlag()
            if (enable) {
                // setValue delivers the value to active observers at once; the postValue(null)
                // that follows clears it later, so the password is not redelivered to a new
                // observer.
                fingerprintPassword.setValue(keyStore.decryptSecret(""))
                fingerprintPassword.postValue(null)
            } else {
                fingerprint.stopListening()
                fingerprintSettings.setValue(AuthFlags(fps.getFirstFlag(), enable))
            }
        }
    }

    /**
     * Keeps the first flag as it was and sets the second to true; it has no effect if
     * fingerprintSettings was never seeded.
     */
    fun confirmFingerprint() {
        fingerprintSettings.value?.let { fps ->
            fingerprintSettings.setValue(AuthFlags(fps.getFirstFlag(), true))
        }
    }

    /**
     * Flips the LiveData first, then the interactor, so the UI reflects the new state even before
     * the interactor call returns.
     */
    fun toggleNotifications() {
        notificationsEnabled.value?.let {
            val newBtn = !it
            notificationsEnabled.value = newBtn
            notificationJobsInteractor.setNotificationsEnabled(newBtn)
        }
    }

    /**
     * The new value is persisted before the LiveData changes, so it is kept even if the screen is
     * torn down right after.
     */
    fun toggleAskPasswordOnStart() {
        askPasswordOnStart.value?.let {
            val askOnStart = !it
            preferences.putBoolean(KEY_ASK_PASSWORD_ON_START, askOnStart)
            askPasswordOnStart.value = askOnStart
        }
    }

    /**
     * Stored as a Long under KEY_SESSION_ALIVE_INTERVAL_MIN and narrowed to Int here; with nothing
     * stored it yields DEFAULT_SESSION_ALIVE_INTERVAL_MIN, 10.
     */
    fun loadSessionInterval() {
        sessionAliveIntervalMin.value = preferences.getLong(
            KEY_SESSION_ALIVE_INTERVAL_MIN,
            DEFAULT_SESSION_ALIVE_INTERVAL_MIN.toLong()
        )
            .toInt()
    }

    /**
     * Runs only when profileReleased already holds a value, which is passed to fetchPersonalInfo.
     * On success, refreshStatus reloads profileReleased and hasPapers from the settings item.
     * inProgress is set to false on both outcomes.
     */
    fun updateProfileRelease() {
        profileReleased.value?.let { preview ->
            addDisposable(personalInfoInteractor
                .fetchPersonalInfo(preview)
                .compose(schedulers.applySingleSchedulers())
                .doOnSuccess { refreshStatus() }
                .subscribe({
                    inProgress.value = false
                }, { throwable ->
                    inProgress.value = false
                    processError(throwable)
                }))
        }
    }

    fun openRestoreBackup() {
        navigate(RestoreBackupActivity.createIntent(REQUEST_RESTORE_BACKUP))
    }

    fun syncNow() {
        synchronizer.startSync()
    }

    /**
     * A missing value counts as false, so the first toggle writes true. The new value is computed
     * before the async work starts, and it is written both to the settings store and to
     * removeCardSecrets. cvvPinSyncEnabled changes only after both calls succeed; on failure it
     * keeps its old value and processError handles the error.
     */
    fun toggleCvvPinSync() {
        val state = cvvPinSyncEnabled.value ?: false
        setState(UiState.ofLoading(true))
        addDisposable(
            Single.fromCallable {
                settingsAttributesRepository.setPinCvvEnabled(!state)
                syncCvvPinUseCase.removeCardSecrets(!state)
            }
                .compose(schedulers.applySingleSchedulers())
                .doOnSubscribe(makeLoading(true))
                .doOnSuccess(makeReady(true))
                .subscribe({
                    cvvPinSyncEnabled.value = !state
                }, { processError(it) })
        )
    }

    fun getCvvPinSyncEnabled(): LiveData<Boolean> = cvvPinSyncEnabled

    fun getNotificationsEnabled(): LiveData<Boolean> = notificationsEnabled

    fun getProfileReleased(): LiveData<Boolean> = profileReleased

    /**
     * Order matters here: the sync-state stream is subscribed first. Values that later calls such
     * as toggleFingerprint read through ?.let are seeded before the asynchronous check starts.
     */
    override fun onInitialize(arguments: Bundle?) {
        super.onInitialize(arguments)
        observeSyncState()
        fingerprintSettings.value = AuthFlags(fingerprint.isSupported(), fingerprint.canAuthenticate())
        runIfPresent(askPasswordOnStart) { askPasswordOnStart.value = preferences.getBoolean(KEY_ASK_PASSWORD_ON_START, false) }
        runIfPresent(notificationsEnabled) {
            val enabled = notificationJobsInteractor.isNotificationsEnabled()
            notificationsEnabled.value = enabled
            // Passes the value just read back to setNotificationsEnabled, so the interactor is
            // re-applied with its current state when the screen starts.
            notificationJobsInteractor.setNotificationsEnabled(enabled)
        }
        runIfPresent(cvvPinSyncEnabled) {
            cvvPinSyncEnabled.value = settingsAttributesRepository.isPinCvvEnabled(false)
        }
        // The screen stays in the loading state until the API availability check completes.
        setState(UiState.ofLoading(true))
        addDisposable(
            Single.fromCallable(ValueCallable(this))
                .compose(schedulers.applySingleSchedulers())
                .doOnSubscribe(makeLoading(true))
                .doOnSuccess(makeReady(true))
                .subscribe({
                    // Only success moves the screen from the loading state to success; the error
                    // path leaves it to CompletionNotifier and processError.
                    setState(UiState.ofSuccess(true))
                }, { throwable ->
                    throwable.printStackTrace()
                    CompletionNotifier(this, true).run()
                    processError(throwable)
                })
        )
        // Uses the same key and default as loadSessionInterval; the interval acts both as the
        // plural selector and as the formatted number, so 1 and 10 can pick different plural
        // forms.
        runIfPresent(sessionLabel) {
            val interval = preferences.getLong(
                KEY_SESSION_ALIVE_INTERVAL_MIN,
                DEFAULT_SESSION_ALIVE_INTERVAL_MIN.toLong()
            ).toInt()
            sessionLabel.value = resourceManager.getQuantityString(
                R.plurals.ask_pass_time_interval,
                interval,
                interval
            )
        }
    }

    fun getSessionLabel(): LiveData<String> = sessionLabel

    fun getResultText(): LiveData<String> = resultText

    fun getFingerprintPassword(): LiveData<String> = fingerprintPassword

    fun getFingerprintSettings(): LiveData<AuthFlags> = fingerprintSettings

    fun getErrorData(): LiveData<ErrorData> = errorData

    fun getAskPasswordOnStart(): LiveData<Boolean> = askPasswordOnStart

    fun getPasswordChangedMessage(): LiveData<String> = passwordChangedMessage

    fun getSessionAliveIntervalMin(): LiveData<Int> = sessionAliveIntervalMin

    fun getLoading(): LiveData<Boolean> = loading

    /**
     * Each call starts a new quota request, so every caller triggers a reload before it observes
     * tabState.
     */
    fun getTabState(): LiveData<QuotaWrapper> {
        refreshQuota()
        return tabState
    }

    fun getSyncStatus(): LiveData<SyncState> = syncStatus

    fun getPapersExist(): LiveData<Boolean> = papersExist

    /**
     * Minutes are persisted, the timer gets seconds and the label gets minutes; for example 15
     * stores 15, restarts the timer with 900 seconds and formats the plural for 15.
     */
    fun setSessionAliveInterval(intervalMin: Int) {
        preferences.putLong(KEY_SESSION_ALIVE_INTERVAL_MIN, intervalMin.toLong())
        sessionTimer.restartTimer(TimeUnit.MINUTES.toSeconds(intervalMin.toLong()).toInt())
        sessionLabel.value = resourceManager.getQuantityString(
            R.plurals.ask_pass_time_interval,
            intervalMin,
            intervalMin
        )
    }

    /**
     * Backup results carry an optional ErrorData under EXTRA_ERROR_DATA: a null bundle emits
     * nothing, while a bundle without the extra emits null. Any request code other than the three
     * handled here goes to the base class.
     */
    override fun onResult(requestCode: Int, bundle: Bundle?) {
        when (requestCode) {
            REQUEST_BACKUP_CREATE,
            REQUEST_RESTORE_BACKUP -> {
                bundle?.let { emitError(it.getParcelable<ErrorData>(EXTRA_ERROR_DATA)) }
            }
            REQUEST_CHANGE_PASS -> {
                passwordChangedMessage.value = resourceManager.getString(
                    R.string.settings_password_changed_successfully
                )
            }
            else -> super.onResult(requestCode, bundle)
        }
    }

    // Emits the error once, then clears it so it is not shown again
    private fun emitError(data: ErrorData?) {
        errorData.value = data
        errorData.postValue(null)
    }

    /**
     * The three request codes must stay distinct, because onResult chooses its branch only by
     * code. The two preference keys are shared by the methods that read and write the same
     * setting.
     */
    private companion object {
        const val REQUEST_BACKUP_CREATE = 111
        const val REQUEST_RESTORE_BACKUP = 112
        const val REQUEST_CHANGE_PASS = 113
        const val KEY_ASK_PASSWORD_ON_START = "key_ask_password_on_start"
        const val KEY_SESSION_ALIVE_INTERVAL_MIN = "key_session_alive_interval_min"
        const val DEFAULT_SESSION_ALIVE_INTERVAL_MIN = 10
        const val EXTRA_ERROR_DATA = "extra_error_data"
    }
}
