/*
 * Runs the two-stage backup screen: the user enters and confirms a password, then picks a storage
 * provider from a list. Input and taps go to CreateBackupViewModel, and its LiveData drive the
 * views. State switches between strength feedback and the storage stage. The provider list fills
 * the adapter, errors open a dialog, and progress rewrites the message of the object from
 * ensureViewModelBound. Views and listeners are wired in onPreCreate before observers are attached
 * in onViewModelReady.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.create

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_create_backup.*
import me.gardavia.R
import me.gardavia.screens.common.setToolbar
import me.gardavia.helpers.KeyboardUtils
import me.gardavia.helpers.loadDrawable
import me.gardavia.ui.decoration.DividerItemDecoration
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.screens.main.tabs.more.settings.providers.BackupProviderAdapter

/**
 * Экран создания бакапа
 */
class CreateBackupActivity: BaseActivity<CreateBackupViewModel>() {

    private val providersAdapter = DelegationAdapter()

    override fun createViewModel(vmProvider: ViewModelProvider): CreateBackupViewModel = vmProvider[CreateBackupViewModel::class.java]

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_create_backup)
        setToolbar(R.string.backup_set_pass_title, R.drawable.ic_back)
        // Each edit of either field sends both values to the view model, and strength feedback
        // comes back as PassStateUpdate.
        makePassView.passChangeListener = { pass, confirm -> viewModel.setInputs(pass, confirm) }

        // The button only requests a password check; the stage changes when the state becomes
        // SelectDestination.
        createBackupAction.setOnClickListener { viewModel.checkPassword() }

        createBackupProviders.adapter = providersAdapter
        createBackupProviders.layoutManager = LinearLayoutManager(this)
        createBackupProviders.addItemDecoration(DividerItemDecoration(loadDrawable(R.drawable.default_divider)))

        // Tapping a row starts the backup with that row's BackupConfig; the delegate is registered
        // before observers can push provider data.
        providersAdapter.delegatesManager.addDelegate(BackupProviderAdapter(this) { viewModel.startBackup(it) })
        // These fades apply when showChooseStorageStage calls showNext.
        createBackupStageSwitcher.setInAnimation(this, android.R.anim.fade_in)
        createBackupStageSwitcher.setOutAnimation(this, android.R.anim.fade_out)
    }

    override fun onViewModelReady(viewModel: CreateBackupViewModel) {
        super.onViewModelReady(viewModel)
        val state = viewModel.state
        // Each hasObservers guard stops a repeated call from adding a second observer to the same
        // LiveData, which would make each update render twice.
        if (!state.hasObservers()) {
            state.observe(this, Observer {
                it?.let {
                    when (it) {
                        is BackupProcessState.PassStateUpdate -> renderPassState(it)
                        is BackupProcessState.SelectDestination -> showChooseStorageStage()
                    }
                }
            })
        }
        val providers = viewModel.publishResult()
        if (!providers.hasObservers()) {
            providers.observe(this, Observer { it?.let { providersAdapter.setData(it) } })
        }
        val errorMessage = viewModel.errorMessage
        if (!errorMessage.hasObservers()) {
            errorMessage.observe(this, Observer { it?.let {
                AlertDialog.Builder(this)
                        .setMessage(it)
                        .setPositiveButton(R.string.ok, null)
                        .show()
            } })
        }
        val backupProgress = viewModel.backupProgress()
        if (!backupProgress.hasObservers()) {
            backupProgress.observe(this, Observer {
                it?.let {
                    // The value is truncated to Int and appended after progress_message with a
                    // percent sign, so 42.0 shows as the message text followed by 42%.
                    val progress = it.toInt()
                    // The text changes only when that object exists and is showing; otherwise the
                    // update is dropped.
                    ensureViewModelBound()?.let {
                        if (it.isShowing)
                            it.setMessage(getString(R.string.progress_message) + progress +  "%")
                    }
                }
            })
        }
    }

    /**
     * Runs on SelectDestination. It retitles the toolbar, moves the switcher forward one child to
     * the storage stage and hides the keyboard left open by the password fields.
     */
    private fun showChooseStorageStage() {
        toolbar.title = getString(R.string.backup_create_choose_storage)
        createBackupStageSwitcher.showNext()
        KeyboardUtils.hideKeyboard(this)
    }

    private fun renderPassState(it: BackupProcessState.PassStateUpdate) {
        makePassView.setState(it.makePassState)
    }

    companion object {
        /**
         * Opens this screen, with requestCode passed through to NavigationCommand.
         */
        fun newScreen(requestCode: Int) = NavigationCommand(CreateBackupActivity::class.java, requestCode =  requestCode)
    }
}
