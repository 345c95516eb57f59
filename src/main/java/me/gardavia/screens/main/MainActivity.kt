/*
 * Hosts the main screen, where a bottom navigation bar switches between five tab fragments through
 * a FragmentTabController. onPreCreate builds and fills that controller before setupBottomNav
 * runs. The starting tab comes from saved state, and the "EXTRA_MAIN_ACTIVITY_START_TAB" extra,
 * which is read again on every new intent, may override it. The companion builds NavigationCommand
 * intents that carry these extras. bindViewModel attaches the alert and sync-busy observers, and
 * syncBusySubject backs the SyncBusySource stream.
 */
package me.gardavia.screens.main

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

import kotlinx.android.synthetic.main.activity_main.mainBottomBar

import me.gardavia.R
import me.gardavia.prefill.Tag
import me.gardavia.helpers.showErrorAlert
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseVMActivity
import me.gardavia.screens.main.bankcards.CardsFragment
import me.gardavia.screens.main.documents.all.DocumentsFragment
import me.gardavia.screens.main.providers.ProfileFragment
import me.gardavia.screens.main.notes.list.NotesFragment
import me.gardavia.screens.main.accounts.all.AccountsFragment

class MainActivity : BaseVMActivity<MainViewModel>(), SyncBusySource {
    private lateinit var fragmentController: FragmentTabController
    /**
     * A BehaviorSubject, so each new subscriber to observeSyncBusy at once gets the latest emitted
     * busy flag; it starts with no value.
     */
    private val syncBusySubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    fun getSyncBusySubject(): BehaviorSubject<Boolean> =
        syncBusySubject

    /**
     * The listener is registered before selectedItemId is set, so a selection made in code can
     * reach onNavItemSelected. A missing or unknown extra reassigns the current item, and
     * onNavItemSelected returns false for it, so no tab changes.
     */
    private fun setupBottomNav() {
        mainBottomBar.setOnNavigationItemSelectedListener { item -> onNavItemSelected(item) }
        val extra = intent.getStringExtra("EXTRA_MAIN_ACTIVITY_START_TAB")
        mainBottomBar.selectedItemId = when (extra) {
            "document" -> R.id.action_documents
            "note" -> R.id.action_notes
            "password" -> R.id.action_passwords
            "finance" -> R.id.action_cards
            else -> mainBottomBar.selectedItemId
        }
    }

    /**
     * Uses the support action bar's height. If there is no action bar or its height is still 0, it
     * falls back to the theme's actionBarSize converted to pixels, and it returns 0 if that
     * attribute does not resolve.
     */
    val bottomBarHeight: Int
        get() {
            var actionBarSize = 0
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBarSize = actionBar.height
            }

            if (actionBarSize != 0) return actionBarSize

            val tv = TypedValue()
            if (this.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                return TypedValue.complexToDimensionPixelSize(tv.data, this.resources.displayMetrics)
            }

            return actionBarSize
        }

    /**
     * The top of the window's visible display frame, taken as the status bar height.
     */
    val statusBarHeight: Int
        get() {
            val rect = Rect()
            this.window.decorView.getWindowVisibleDisplayFrame(rect)

            return rect.top
        }

    /**
     * Only request code 103 with RESULT_OK is handled here. A null data intent or a missing
     * message extra does nothing, and every other result goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            data?.let {
                it.getStringExtra("EXTRA_RESULT_MSG")?.let { message ->
                    if (data.getBooleanExtra("EXTRA_IS_ERROR", false)) {
                        showErrorAlert(this, message)
                    } else {
                        // No Snackbar appears if no fragment is current or if its view has not
                        // been created.
                        fragmentController.currentFragment?.view?.apply {
                            Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
                        }
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Back goes to the view model instead of the default finish.
     */
    override fun onBackPressed() {
        viewModel.onStartClicked()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setupBottomNav reads getIntent, so without setIntent it would still see the extras of
        // the first intent.
        setIntent(intent)
        setupBottomNav()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onPreCreate reads this back to pick the initial tab.
        outState.putParcelable("STATE_CURRENT_TAB", fragmentController.selectedTab)
    }

    /**
     * Returns false when the tapped item is already selected, so the tab is not rebuilt. Otherwise
     * it switches the tab and returns true to accept the selection, and unknown ids fall back to
     * DocumentsTab.
     */
    internal fun onNavItemSelected(it: MenuItem) = when (mainBottomBar.selectedItemId) {
        it.itemId -> false
        else -> {
            var result = true
            when (it.itemId) {
                R.id.action_documents -> {
                    fragmentController.selectTab(FragmentTabController.Tab.DocumentsTab)
                }
                R.id.action_cards -> {
                    fragmentController.selectTab(FragmentTabController.Tab.FinanceTab)
                }
                // action_notes selects NotesTab, which the map in onPreCreate binds to
                // NotesFragment.
                R.id.action_notes -> {
                    fragmentController.selectTab(FragmentTabController.Tab.NotesTab)
                }
                // action_passwords selects PasswordsTab, which is bound to AccountsFragment.
                R.id.action_passwords -> {
                    fragmentController.selectTab(FragmentTabController.Tab.PasswordsTab)
                }
                R.id.action_more -> {
                    fragmentController.selectTab(FragmentTabController.Tab.SettingsTab)
                }
                else -> {
                    fragmentController.selectTab(FragmentTabController.Tab.DocumentsTab)
                }
            }

            result
        }
    }


    companion object FACTORY {
        /**
         * Uses createIntent's defaults, but the assignment replaces CLEAR_TOP with NEW_TASK and
         * CLEAR_TASK, so the activity starts as the root of a fresh task.
         */
        fun createDefaultIntent(): NavigationCommand {
            return createIntent().also {
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }

        /**
         * Packs the arguments into extras under fixed keys, and null arguments are stored as null
         * extras. CLEAR_TOP reuses an existing MainActivity in the task and finishes the
         * activities above it.
         */
        fun createIntent(
            switchTab: String? = null,
            codePoint: Tag? = null,
            itemId: String? = null,
            source: String? = null,
            openPapersScreenDirectly: Boolean = false
        ): NavigationCommand {
            return NavigationCommand(
                MainActivity::class.java,
                Bundle().also {
                    it.putString("EXTRA_MAIN_ACTIVITY_START_TAB", switchTab)
                    it.putParcelable("EXTRA_MAIN_ACTIVITY_FILTER_TAG", codePoint)
                    it.putString("EXTRA_MAIN_PAPER_ID", itemId)
                    it.putString("extra_doc_open_from", source)
                    it.putBoolean("extra_open_kind", openPapersScreenDirectly)
                }
            ).also {
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Must exist before showTabs, setupBottomNav, onSaveInstanceState and onActivityResult
        // touch it, because it is lateinit.
        fragmentController =
            FragmentTabController(supportFragmentManager, R.id.mainFrame)

        // Saved state takes priority, and a fresh start uses DocumentsTab. The intent extra can
        // still change the tab in setupBottomNav.
        val currentTab = savedInstanceState?.getParcelable<FragmentTabController.Tab>("STATE_CURRENT_TAB")
            ?: FragmentTabController.Tab.DocumentsTab
        fragmentController.showTabs(
            mapOf(
                FragmentTabController.Tab.DocumentsTab to DocumentsFragment.create(),
                FragmentTabController.Tab.FinanceTab to CardsFragment(),
                FragmentTabController.Tab.PasswordsTab to AccountsFragment(),
                FragmentTabController.Tab.NotesTab to NotesFragment(),
                FragmentTabController.Tab.SettingsTab to ProfileFragment()
            ),
            currentTab
        )

        // Runs after showTabs, so a selection triggered by the start-tab extra finds its fragment
        // registered.
        setupBottomNav()
    }

    override fun createViewModel(vmProvider: ViewModelProvider): MainViewModel = vmProvider.get(MainViewModel::class.java)

    override fun bindViewModel(viewModel: MainViewModel) {
        super.bindViewModel(viewModel)
        val alertData = viewModel.alertLiveData
        // The hasObservers checks keep a repeated bind from adding duplicate observers to the same
        // LiveData.
        if (!alertData.hasObservers()) {
            alertData.observe(this, AlertMessageObserver(this))
        }
        val syncBusyData = viewModel.syncBusyLiveData
        if (!syncBusyData.hasObservers()) {
            syncBusyData.observe(this, SyncBusyObserver(this))
        }
    }

    /**
     * Emits whatever is pushed into syncBusySubject, and new subscribers get the latest value
     * first.
     */
    override fun observeSyncBusy(): Observable<Boolean> = syncBusySubject
}
