package me.gardavia.screens.main.tabs.more.settings.backup.restore

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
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
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.tabs.more.settings.providers.ErrorData

/**
 * The restore flow is: pick a provider, list its files, load one file, then restore it with a
 * password.
 */
class RestoreBackupViewModel(
  internal val backupModel: BackupCoordinator,
  internal val backupsInteractor: BackupManager,
  internal val resourceManager: ResourceManager
) : BaseViewModel() {

  /**
   * This holds the provider chain, separately from addDisposable. It is cleared in onCleared.
   */
  private val disposables2 = CompositeDisposable()
  /**
   * This must be non-null before restoreWithPassword runs, because that call uses !!.
   */
  internal var restoreTask: RemoteBackupClient? = null
  /**
   * This is assigned only in startRestore. Reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  internal lateinit var selectedProvider: BackupConfig

  private val providersLiveData = MutableLiveData<List<BackupConfig>>()
  private val messageLiveData = MutableLiveData<Int>()
  internal val inProgressLiveData = MutableLiveData<Boolean>()
  internal val errorTextLiveData = MutableLiveData<String>()
  internal val errorResLiveData = MutableLiveData<Int>()
  internal val backupInfosLiveData = MutableLiveData<List<FileInfo>>()

  private fun loadProviders() {
    providersLiveData.value = backupModel.providers
  }

  val backupInfos: LiveData<List<FileInfo>> get() = backupInfosLiveData

  val message: LiveData<Int> get() = messageLiveData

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

  fun startRestore(provider: BackupConfig) {
    setState(UiState.ofLoading(true))
    selectedProvider = provider
    // ProviderCheckFunction validates the provider and ProviderConnectConsumer runs on subscribe.
    // BackupFilesFunction then lists the files.
    disposables2.add(provider.observeEnabled()
        .subscribeOn(schedulers.subscribeScheduler)
        .map(ProviderCheckFunction(this, provider))
        .observeOn(schedulers.observeScheduler)
        .doOnSubscribe(ProviderConnectConsumer(this, provider))
        .subscribeOn(schedulers.workScheduler)
        .flatMap(BackupFilesFunction(this))
        .subscribe(BackupInfosConsumer(this), ProviderErrorConsumer(this)))
  }

  fun restoreWithPassword(password: String) {
    setState(UiState.ofLoading(true, R.string.backup_restore_progress_title))
    // Progress values from restoreBackup pass through this publisher to RestoreProgressHandler.
    val publisher = PublishSubject.create<Int>()
    val progressDisposable = publisher.subscribeOn(schedulers.ioScheduler)
        .subscribe(RestoreProgressHandler(this), Consumer<Throwable>(o.a.b::b))
    // This throws if restoreTask is null. doOnDispose also releases the progress subscription.
    addDisposable(backupsInteractor.restoreBackup(restoreTask!!, password, publisher)
        .subscribeOn(schedulers.uiScheduler)
        .doOnSubscribe(RestoreStartListener(this))
        .doOnDispose { progressDisposable.dispose() }
        .subscribe(RestoreCompleteListener(this), RestoreErrorHandler(this)))
  }

  // Emits a one-shot message and then resets it.
  internal fun showError(msgRes: Int) {
    messageLiveData.value = msgRes
    // postValue lands after this setValue, so observers get msgRes first. The null reset stops a
    // new observer from replaying the old message.
    messageLiveData.postValue(null)
  }

  internal fun showErrorScreen(resId: Int, showSettings: Boolean = false) {
    val data = Bundle().apply { putParcelable("extra_error_data", ErrorData(resId, showSettings)) }
    navigate(NavigationCommand(bundle = data, extra = true))
  }

  fun loadBackupInfo(info: FileInfo) {
    setState(UiState.ofLoading(true))
    // The loaded info goes to RestoreSuccessConsumer and failures go to ThrowableConsumer.
    addDisposable(Single.fromCallable { backupsInteractor.loadBackupInfo(info) }
        .subscribeOn(schedulers.workScheduler)
        .doOnSubscribe(ErrorNotifier(this, true))
        .doOnError(CompletionNotifier(this, true))
        .subscribe(RestoreSuccessConsumer(this), ThrowableConsumer(this)))
  }

  override fun onCleared() {
    disposables2.clear()
    // This disconnects the restore client, if one was created.
    restoreTask?.disconnect()
    super.onCleared()
  }
}
