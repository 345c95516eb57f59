/*
 * Runs the create-backup screen: it checks the password and its confirmation, offers the backup
 * destinations, then runs a backup to the chosen one while reporting its progress. checkInputs
 * either throws a validation error or calls createBackup, whose result fills providersLiveData and
 * moves stateLiveData to SelectDestination carrying the password. startBackup first asks the
 * provider whether it needs authorization. When it does, the backup waits for the provider's
 * finishSignal, then runs through BackupFlatMapper with a PublishSubject that feeds
 * progressLiveData. The chain from startBackup is kept in disposable and disposed in onCleared.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.create

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.nulabinc.zxcvbn.Zxcvbn
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import me.gardavia.R
import me.gardavia.model.ConfigFacade
import me.gardavia.di.modules.ResourceManager
import me.gardavia.data.search.BackupCoordinator
import me.gardavia.domain.settings.backup.BackupConfig
import me.gardavia.domain.settings.backup.BackupManager
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.PasswordViewModel
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.common.base.LoadingOnSubscribe
import me.gardavia.screens.main.tabs.more.settings.providers.ErrorData
import timber.log.Timber

class CreateBackupViewModel(
  private val backupModel: BackupCoordinator,
  internal val backupInteractor: BackupManager,
  configInteractor: ConfigFacade,
  resourceManager: ResourceManager,
  zxcvbn: Zxcvbn
) : PasswordViewModel(configInteractor, zxcvbn, resourceManager) {

  internal val stateLiveData = MediatorLiveData<BackupProcessState>()
  /**
   * Read by the screen through requestValidation.
   */
  internal val errorMessageLiveData = MutableLiveData<Int>()
  /** Per cent done of the running backup. */
  internal val progressLiveData = MutableLiveData<Int>()
  /**
   * Filled by loadProviders from backupModel and, later, by the result of createBackup.
   */
  private val providersLiveData = MutableLiveData<List<BackupConfig>>()

  init {
    // Every strength change of the password fields reaches the screen as a process state.
    ObservePassStateAction(this).invoke()
  }

  /**
   * Holds the chain from the latest startBackup call so that onCleared can dispose it.
   */
  private var disposable: Disposable? = null

  val requestValidation: LiveData<Int> get() = errorMessageLiveData

  fun publishResult(): LiveData<List<BackupConfig>> = providersLiveData

  val state: LiveData<BackupProcessState> get() = stateLiveData

  fun backupProgress(): LiveData<Int> = progressLiveData

  private fun loadProviders() {
    providersLiveData.value = backupModel.getProviders()
  }

  /**
   * Checks run in order and the first failure throws. For example, if "abc" passes the policy but
   * confirm is "", the error is backup_alert_no_confirm. A null or empty password never reaches
   * isPasswordValid, and isNullOrEmpty lets password pass as non-null to createBackup.
   */
  override fun checkInputs(password: String?, confirm: String?) = when {
    password.isNullOrEmpty() -> throw createValidationError(R.string.backup_alert_no_pass)
    // When policy is null, the validation error is built with a null message.
    !isPasswordValid(password) -> throw createValidationError(
        message = policy?.allowedCharsDescription)
    confirm.isNullOrEmpty() -> throw createValidationError(R.string.backup_alert_no_confirm)
    password != confirm -> throw createValidationError(R.string.backup_alert_do_not_match)
    else -> createBackup(password)
  }

  override fun onInitialize(bundle: Bundle?) {
    super.onInitialize(bundle)
    runIfPresent(providersLiveData) {
      loadProviders()
    }
  }

  /**
   * A new progress subject is created on each call. DisposeAction receives progressDisposable, so
   * disposing the backup chain also ends the progress subscription.
   */
  fun startBackup(provider: BackupConfig) {
    setState(UiState.ofLoading(true, R.string.backup_create_progress_title))
    // Progress values from the backup arrive here and are forwarded to progressLiveData.
    val publisher = PublishSubject.create<Int>()
    val progressDisposable = publisher.observeOn(schedulers.main)
        .subscribe(ProgressConsumer(this), { Timber.e(it) })

    // observeEnabled runs on io. The authorization check runs on main because it may navigate.
    // Waiting and the backup run back on io, and the results are delivered on main.
    disposable = provider.observeEnabled()
        .subscribeOn(schedulers.io)
        .observeOn(schedulers.main)
        // A provider that needs authorization opens its screen first; the backup waits for it.
        .doOnSuccess(NeedBackupConsumer(this, provider))
        .observeOn(schedulers.io)
        .flatMapCompletable {
          (if (it) provider.finishSignal else Completable.complete())
              .andThen(BackupFlatMapper(this, provider, publisher).apply(it))
        }
        .observeOn(schedulers.main)
        .doOnDispose(DisposeAction(progressDisposable))
        .subscribe(SuccessAction(this), ErrorConsumer(this))
  }

  /**
   * Lets code holding this view model call navigate with a given command.
   */
  internal fun handleNotifier(notifier: NavigationCommand) = navigate(notifier)

  override fun onCleared() {
    super.onCleared()
    // Only the startBackup chain is disposed here; subscriptions passed to addDisposable are left
    // to the base class.
    disposable?.dispose()
  }

  /**
   * ProvidersCallable runs on the work scheduler. Its result, the providers to choose from, moves the
   * screen on to choosing a destination with the password.
   */
  private fun createBackup(password: String) {
    setState(UiState.ofLoading(true))

    // Unlike startBackup, this subscription is handed to addDisposable instead of a field of its
    // own.
    addDisposable(Single.fromCallable(ProvidersCallable(this))
        .compose(schedulers.applySingleSchedulers())
        .doOnSubscribe(LoadingOnSubscribe(this, true))
        .doOnEvent(ErrorNotifier(this, true))
        .subscribe({
          // The providers to choose from, then the stage that shows them with the valid password.
          @Suppress("UNCHECKED_CAST")
          providersLiveData.value = it as List<BackupConfig>
          stateLiveData.value = BackupProcessState.SelectDestination(password)
        }, FailureConsumer(this)))
  }

  /**
   * Packs ErrorData under "extra_error_data" and navigates with a command that names no target and
   * has resultOnly set. showSettings defaults to false.
   */
  internal fun showErrorScreen(resId: Int, showSettings: Boolean = false) {
    val data = Bundle().apply { putParcelable("extra_error_data", ErrorData(resId, showSettings)) }
    navigate(NavigationCommand(extras = data, resultOnly = true))
  }
}
