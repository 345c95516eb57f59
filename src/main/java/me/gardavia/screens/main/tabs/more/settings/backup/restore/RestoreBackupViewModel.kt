/*
 * Drives the restore flow. startRestore checks whether the chosen provider needs authorization,
 * waits for its finishSignal when it does, and lists the provider's backup files. loadBackupInfo
 * then loads the chosen file through RestoreBackupCallable. restoreWithPassword runs
 * backupsInteractor.restoreBackup with restoreTask and the password, and RestoreProgressHandler
 * writes the progress into errorResLiveData. The screen reads every result through LiveData, and
 * restoreTask must be set before restoreWithPassword runs.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import me.gardavia.R
import me.gardavia.di.modules.ResourceManager
import me.gardavia.data.search.BackupCoordinator
import me.gardavia.domain.settings.backup.BackupConfig
import me.gardavia.domain.settings.backup.BackupManager
import me.gardavia.domain.settings.backup.FileInfo
import me.gardavia.domain.settings.backup.RemoteBackupClient
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.common.base.LoadingOnSubscribe
import timber.log.Timber
import me.gardavia.screens.main.tabs.more.settings.providers.ErrorData

class RestoreBackupViewModel(
  internal val backupModel: BackupCoordinator,
  internal val backupsInteractor: BackupManager,
  internal val resourceManager: ResourceManager
) : BaseViewModel() {

  /**
   * Holds only the startRestore chains and is cleared in onCleared. Other subscriptions go through
   * addDisposable.
   */
  private val providerDisposables = CompositeDisposable()
  /**
   * Read with !! in restoreWithPassword and disconnected in onCleared when present.
   */
  internal var restoreTask: RemoteBackupClient? = null
  /**
   * Set at the start of startRestore. Reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  internal lateinit var selectedProvider: BackupConfig

  private val providersLiveData = MutableLiveData<List<BackupConfig>>()
  internal val messageLiveData = MutableLiveData<Int>()
  internal val inProgressLiveData = MutableLiveData<Boolean>()
  internal val errorTextLiveData = MutableLiveData<String>()
  internal val errorResLiveData = MutableLiveData<Int>()
  internal val backupInfosLiveData = MutableLiveData<List<FileInfo>>()

  internal fun loadProviders() {
    providersLiveData.value = backupModel.getProviders()
  }

  val backupInfos: LiveData<List<FileInfo>> get() = backupInfosLiveData

  val snackbarMessage: LiveData<Int> get() = messageLiveData

  val errorRes: LiveData<Int> get() = errorResLiveData

  val providers: LiveData<List<BackupConfig>> get() = providersLiveData

  val errorText: LiveData<String> get() = errorTextLiveData

  val isInProgress: LiveData<Boolean> get() = inProgressLiveData

  fun cancelRestore() {
    showErrorScreen(R.string.backup_restore_cancel)
  }

  override fun onInitialize(bundle: Bundle?) {
    super.onInitialize(bundle)
    runIfPresent(providersLiveData) {
      loadProviders()
    }
  }

  /**
   * observeEnabled runs on io, and the authorization check runs on main. The wait and the file
   * listing run on io. Results arrive on main, where DismissLoadingOnErrorRunnable runs on an
   * error before BackupsLoadErrorHandler gets it.
   */
  fun startRestore(provider: BackupConfig) {
    setState(UiState.ofLoading(true))
    selectedProvider = provider
    // PromptRestoreConsumer opens the provider's authorization screen when it asks for one; the
    // listing waits for it to finish. FetchBackupsFunction then lists the files.
    providerDisposables.add(provider.observeEnabled()
        .subscribeOn(schedulers.io)
        .observeOn(schedulers.main)
        .doOnSuccess(PromptRestoreConsumer(this, provider))
        .observeOn(schedulers.io)
        .flatMap { need ->
          (if (need) provider.finishSignal else io.reactivex.Completable.complete())
              .andThen(FetchBackupsFunction(this, provider).apply(need))
        }
        .observeOn(schedulers.main)
        .doOnError(DismissLoadingOnErrorRunnable(this).let { action -> io.reactivex.functions.Consumer<Throwable> { action.run() } })
        .subscribe(BackupsLoadedConsumer(this), BackupsLoadErrorHandler(this)))
  }

  fun restoreWithPassword(password: String) {
    setState(UiState.ofLoading(true, R.string.backup_restore_progress_title))
    val publisher = PublishSubject.create<Int>()
    val progressDisposable = publisher.observeOn(schedulers.main)
        .subscribe(RestoreProgressHandler(this), { Timber.e(it) })
    // The !! throws if restoreTask is still null. doFinally runs DismissLoadingRunnable after
    // success, error or dispose alike.
    addDisposable(backupsInteractor.restoreBackup(restoreTask!!, password, publisher)
        .subscribeOn(schedulers.io)
        .observeOn(schedulers.main)
        .doOnDispose { progressDisposable.dispose() }
        .doFinally(DismissLoadingRunnable(this))
        .subscribe(SuccessMessageRunnable(this), RestoreErrorHandler(this)))
  }

  // Emits a one-shot message and then resets it.
  internal fun showError(msgRes: Int) {
    // setValue must run on the main thread and reaches active observers at once.
    messageLiveData.value = msgRes
    // postValue queues the null until after the current main-thread work, so observers see the
    // message first and a later observer finds no old message.
    messageLiveData.postValue(null)
  }

  internal fun showErrorScreen(resId: Int, showSettings: Boolean = false) {
    // Packs ErrorData under "extra_error_data" and navigates with a command that names no target
    // and has resultOnly set.
    val data = Bundle().apply { putParcelable("extra_error_data", ErrorData(resId, showSettings)) }
    navigate(NavigationCommand(extras = data, resultOnly = true))
  }

  fun loadBackupInfo(info: FileInfo) {
    setState(UiState.ofLoading(true))
    // The loaded info goes to RestoreSuccessConsumer and failures go to RestoreErrorConsumer.
    addDisposable(Single.fromCallable(RestoreBackupCallable(this, info))
        .compose(schedulers.applySingleSchedulers())
        .doOnSubscribe(LoadingOnSubscribe(this, true))
        .doOnEvent(ErrorNotifier(this, true))
        .subscribe(RestoreSuccessConsumer(this), RestoreErrorConsumer(this)))
  }

  override fun onCleared() {
    // Provider subscriptions are cleared and any open restoreTask is disconnected before the base
    // class clears its own state.
    providerDisposables.clear()
    restoreTask?.disconnect()
    super.onCleared()
  }
}
