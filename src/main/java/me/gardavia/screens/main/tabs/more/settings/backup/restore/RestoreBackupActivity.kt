/*
 * Hosts the restore screen. The first stage lists the backup providers, and picking one runs
 * SelectBackupAction. onViewModelReady binds each LiveData of RestoreBackupViewModel to an
 * observer that updates this activity. showBackupList opens a dialog of backup files: picking a
 * file dismisses the dialog and calls loadBackupInfo, and the close button calls cancelRestore.
 * showPasswordStage switches to the next stage and focuses the password field.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.activity_restore_backup.*
import me.gardavia.R
import me.gardavia.screens.common.setToolbar
import me.gardavia.domain.settings.backup.FileInfo
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.screens.main.tabs.more.settings.providers.BackupProviderAdapter
import me.gardavia.helpers.loadDrawable
import me.gardavia.ui.decoration.DividerItemDecoration

class RestoreBackupActivity : BaseActivity<RestoreBackupViewModel>() {

  internal fun showPasswordStage() {
    // Moves to the switcher's next child, so the password stage must follow the providers stage in
    // the layout.
    restoreBackupStageSwitcher.showNext()
    // post queues the focus request so it runs after the current work on the view's thread, once
    // the switch has started.
    restoreBackupPassword.post { restoreBackupPassword.requestFocus() }
  }

  internal fun progressDialog() = ensureViewModelBound()

  override fun createViewModel(vmProvider: ViewModelProvider) =
      vmProvider.get(RestoreBackupViewModel::class.java)

  /**
   * Internal rather than private, so that classes constructed with this activity can reach it.
   */
  internal val providerAdapter = DelegationAdapter()

  override fun onPreCreate(bundle: Bundle?) {
    super.onPreCreate(bundle)
    // setContentView must come first, because the synthetic view properties used below look their
    // views up in this layout.
    setContentView(R.layout.activity_restore_backup)
    setToolbar(R.string.backup_restore_title, R.drawable.ic_back)

    // Every text change in the password field goes to SubmitButtonTextWatcher.
    restoreBackupPassword.addTextChangedListener(SubmitButtonTextWatcher(this))
    restoreBackupSubmit.setOnClickListener(RestoreClickListener(this))

    restoreBackupProviders.adapter = providerAdapter
    restoreBackupProviders.layoutManager = LinearLayoutManager(this)
    restoreBackupProviders.addItemDecoration(DividerItemDecoration(loadDrawable(R.drawable.default_divider)))
    providerAdapter.delegatesManager.addDelegate(BackupProviderAdapter(this,
        SelectBackupAction(this)))

    // Both stage changes fade: the new child fades in and the old one fades out.
    restoreBackupStageSwitcher.setInAnimation(this, android.R.anim.fade_in)
    restoreBackupStageSwitcher.setOutAnimation(this, android.R.anim.fade_out)
  }

  override fun onViewModelReady(viewModel: RestoreBackupViewModel) {
    super.onViewModelReady(viewModel)

    with(viewModel) {
      // Each hasObservers guard keeps a second call of onViewModelReady from adding another
      // observer to a LiveData that already has one, which would deliver every value twice.
      if (!providers.hasObservers()) {
        providers.observe(this@RestoreBackupActivity, AdapterItemsObserver(
            this@RestoreBackupActivity))
      }

      if (!snackbarMessage.hasObservers()) {
        snackbarMessage.observe(
            this@RestoreBackupActivity,
            SnackbarMessageObserver(this@RestoreBackupActivity))
      }

      if (!backupInfos.hasObservers()) {
        backupInfos.observe(
            this@RestoreBackupActivity,
            BackupItemsObserver(this@RestoreBackupActivity))
      }

      if (!errorText.hasObservers()) {
        errorText.observe(
            this@RestoreBackupActivity,
            TitleObserver(this@RestoreBackupActivity))
      }

      if (!isInProgress.hasObservers()) {
        isInProgress.observe(
            this@RestoreBackupActivity,
            ShowDialogObserver(this@RestoreBackupActivity))
      }

      // errorRes receives the restore progress values written by RestoreProgressHandler.
      if (!errorRes.hasObservers()) {
        errorRes.observe(
            this@RestoreBackupActivity,
            ProgressMessageObserver(this@RestoreBackupActivity))
      }
    }
  }

  internal fun showBackupList(backupInfos: List<FileInfo>) {
    val backupsAdapter = DelegationAdapter()
    // The click lambda refers to dialog before it exists. lateinit works because dialog is
    // assigned before show, so no click can run first.
    lateinit var dialog: AlertDialog
    backupsAdapter.delegatesManager.addDelegate(BackupFileAdapter(this) { info: FileInfo ->
      dialog.dismiss()
      viewModel.loadBackupInfo(info)
    })
    backupsAdapter.setData(backupInfos)
    // The file list is built in code and used as the dialog's content view.
    val backupsListView = RecyclerView(this).apply {
      adapter = backupsAdapter
      layoutManager = LinearLayoutManager(this@RestoreBackupActivity)
      addItemDecoration(DividerItemDecoration(loadDrawable(R.drawable.default_divider)))
    }
    AlertDialog.Builder(this).run {
      setTitle(R.string.backup_restore_choose_file)
      // Closing the list calls cancelRestore, which navigates with backup_restore_cancel as the
      // error.
      setNegativeButton(R.string.backup_restore_close) { _, _ -> viewModel.cancelRestore() }
      setView(backupsListView)
      dialog = create()
    }
    dialog.show()
  }

  companion object {
    /**
     * Builds a command that targets this activity and carries the given request code.
     */
    fun createIntent(requestCode: Int): NavigationCommand =
        NavigationCommand(RestoreBackupActivity::class.java, requestCode = requestCode)
  }
}
