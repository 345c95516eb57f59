package me.gardavia.screens.main.tabs.more.settings.backup.create

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.nulabinc.zxcvbn.Zxcvbn
import io.reactivex.Observable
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
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.tabs.more.settings.providers.ErrorData

/**
 * Creates a backup on a chosen provider. Password and confirmation checks come from
 * PasswordViewModel.
 */
class CreateBackupViewModel(
  private val backupModel: BackupCoordinator,
  internal val backupsInteractor: BackupManager,
  configInteractor: ConfigFacade,
  resourceManager: ResourceManager,
  zxcvbn: Zxcvbn
) : PasswordViewModel(configInteractor, zxcvbn, resourceManager) {

  internal val stateLiveData = MediatorLiveData<CreateBackupState>()
  internal val errorMessageLiveData = MutableLiveData<Int>()
  private val providersLiveData = MutableLiveData<List<BackupConfig>>()

  private var disposable: Disposable? = null

  val requestValidation: LiveData<Int> get() = errorMessageLiveData

  fun publishResult(): LiveData<List<BackupConfig>> = providersLiveData

  val state: LiveData<CreateBackupState> get() = stateLiveData

  private fun loadProviders() {
    providersLiveData.value = backupModel.providers
  }

  /**
   * Checks run in order and the first failure throws, so one call reports one error. A backup
   * starts only when all checks pass.
   */
  override fun checkInputs(password: String?, confirm: String?) = when {
    password.isNullOrEmpty() -> throw createValidationError(R.string.backup_alert_no_pass)
    // The policy may be null, so this message may be null too.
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

  fun startBackup(provider: BackupConfig) {
    setState(UiState.ofLoading(true, R.string.backup_create_progress_title))
    // Progress values from createBackup arrive here and are forwarded to errorMessageLiveData.
    val publisher = PublishSubject.create<Int>()
    // This subscription is separate from the main chain. The doOnDispose below releases it when
    // that chain is disposed.
    val progressDisposable = publisher.subscribeOn(schedulers.ioScheduler)
        .subscribe({ errorMessageLiveData.value = it }, o.a.b::b)

    // Kept so that onCleared can dispose it.
    disposable = provider.observeEnabled()
        .subscribeOn(schedulers.subscribeScheduler)
        .map {
          // The map yields true only for a provider that is connected, or not enabled, and that
          // has pending changes.
          if (it.enabled && !it.isConnected) {
            return@map false
          } else if (!it.needBackup) {
            // The no-updates screen is shown here, before the chain goes on with false.
            showErrorScreen(R.string.backup_error_no_updates)
            return@map false
          }
          return@map true
        }
        .observeOn(schedulers.observeScheduler)
        .flatMap {
          if (it) {
            // The publisher is passed in so the backup can report progress while it runs.
            return@flatMap backupsInteractor.createBackup(provider, publisher)
          } else {
            // When no backup is due, this emits a single Unit instead of creating one.
            return@flatMap Observable.just(Unit)
          }
        }
        .doOnDispose { progressDisposable.dispose() }
        .subscribeOn(schedulers.uiScheduler)
        .subscribe({ showErrorScreen(R.string.backup_created) }, {
          o.a.b.b(it)
          showErrorScreen(R.string.backup_error_creation)
        })
  }

  override fun onCleared() {
    super.onCleared()
    // Disposing this also disposes the progress subscription through doOnDispose.
    disposable?.dispose()
  }

  /**
   * ProvidersCallable runs on the work scheduler. Its result goes to BackupsSuccessConsumer
   * together with the password.
   */
  private fun createBackup(password: String) {
    setState(UiState.ofLoading(true))

    addDisposable(Single.fromCallable(ProvidersCallable(this))
        .subscribeOn(schedulers.workScheduler)
        .doOnSubscribe(ErrorNotifier(this, true))
        .doOnError(CompletionNotifier(this, true))
        .subscribe(BackupsSuccessConsumer(this, password), BackupsErrorConsumer(this)))
  }

  /**
   * Both success and failure outcomes go through here. ErrorData travels under the
   * "extra_error_data" key.
   */
  internal fun showErrorScreen(resId: Int, showSettings: Boolean = false) {
    val data = Bundle().apply { putParcelable("extra_error_data", ErrorData(resId, showSettings)) }
    navigate(NavigationCommand(bundle = data, extra = true))
  }
}
