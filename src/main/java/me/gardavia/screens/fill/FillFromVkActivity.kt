/*
 * Lists documents, cards and accounts so the user can pick data to fill in. The view model's
 * LiveData drive the list, the empty view, row updates and the menu through small observer
 * classes. The fill menu item's visibility follows the loading LiveData. It is enabled only when
 * the adapter holds a selected Document or BankCard, and choosing it submits the selection.
 * Tapping an account instead builds an autofill FillResponse from the launching intent's assist
 * structure and finishes with it as the result. The companion builds both the autofill
 * authentication IntentSender and the navigation command that opens this screen.
 */
package me.gardavia.screens.fill

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.app.assist.AssistStructure
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.service.autofill.Dataset
import android.service.autofill.FillResponse
import android.view.Menu
import android.view.MenuItem
import android.view.autofill.AutofillId
import android.view.autofill.AutofillManager
import android.view.autofill.AutofillValue
import android.widget.RemoteViews
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.accounts.Account
import me.gardavia.bankcard.BankCard
import me.gardavia.documents.Document
import me.gardavia.helpers.collectFields
import me.gardavia.helpers.findPasswordId
import me.gardavia.helpers.findUsernameId
import me.gardavia.helpers.loadDrawable
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.items.BeforeCategoryTitleNonDocumentPredicate
import me.gardavia.screens.common.items.CategoryTitleDelegate
import me.gardavia.screens.common.items.DocumentDelegate
import me.gardavia.screens.common.items.PaperDelegate
import me.gardavia.screens.common.items.PaperItem
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.screens.common.setToolbar
import me.gardavia.screens.fill.adapters.FillFromVkEmptyDelegate
import me.gardavia.screens.fill.adapters.FillFromVkHeaderDelegate
import me.gardavia.screens.main.bankcards.CardsAdapter
import me.gardavia.ui.decoration.DividerItemDecoration

class FillFromVkActivity : BaseActivity<FillViewModel>() {
    /**
     * Recomputed in invalidateOptionsMenu from the adapter's current items; only
     * onPrepareOptionsMenu reads it.
     */
    private var fillEnabled: Boolean = false
    /**
     * Set from the view model's loading LiveData by FillVisibilityObserver.
     */
    internal var fillVisible: Boolean = false
    /**
     * Shared with the observers, which replace its items and notify row changes.
     */
    internal val adapter = DelegationAdapter()

    override fun createViewModel(vmProvider: ViewModelProvider): FillViewModel {
        return vmProvider.get(FillViewModel::class.java)
    }

    override fun onPreCreate(bundle: Bundle?) {
        super.onPreCreate(bundle)
        // The layout must be set before the toolbar and list are looked up below.
        setContentView(R.layout.activity_fill_from_vk)
        setToolbar(R.string.app_name, R.drawable.ic_close, findViewById<Toolbar>(ResourceIds.toolbar))
        val list = findViewById<RecyclerView>(ResourceIds.fillFromVkList)
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        list.addItemDecoration(
            DividerItemDecoration(
                loadDrawable(this, R.drawable.divider_search),
            predicate = BeforeCategoryTitleNonDocumentPredicate())
        )
    }

    override fun onViewModelReady(viewModel: FillViewModel) {
        super.onViewModelReady(viewModel)
        // Delegates are added before any observer can push items into the adapter.
        registerDelegates()
        // Each LiveData gets its observer only if it has none yet, so a repeated call does not
        // register a second observer for the same data.
        viewModel.displayedDocumentsLiveData.run { if (!this.hasObservers()) this.observe(this@FillFromVkActivity, FillListObserver(this@FillFromVkActivity)) }
        viewModel.documentsLiveData.run { if (!this.hasObservers()) this.observe(this@FillFromVkActivity, ListChangeObserver(this@FillFromVkActivity)) }
        viewModel.documentRequestLiveData.run { if (!this.hasObservers()) this.observe(this@FillFromVkActivity, EmptyStateObserver(this@FillFromVkActivity)) }
        viewModel.selectedIndexLiveData.run { if (!this.hasObservers()) this.observe(this@FillFromVkActivity, ItemChangedObserver(this@FillFromVkActivity)) }
        viewModel.loadingLiveData.run { if (!this.hasObservers()) this.observe(this@FillFromVkActivity, FillVisibilityObserver(this@FillFromVkActivity)) }
        viewModel.needsAuthLiveData.run { if (!this.hasObservers()) this.observe(this@FillFromVkActivity, ErrorDialogObserver(this@FillFromVkActivity)) }
    }


    companion object {
        /**
         * Builds the IntentSender handed to the autofill framework for authentication; it reopens
         * this screen with the autofill flag set. FLAG_CANCEL_CURRENT drops any earlier
         * PendingIntent for the same request, so the extras are replaced.
         */
        fun createAuthentication(context: Context) : IntentSender {
            val intent = Intent(context, FillFromVkActivity::class.java)
            intent.putExtra("extra_autofill_needed", true)
            val pendingIntent = PendingIntent.getActivity(context, 1001, intent, PendingIntent.FLAG_CANCEL_CURRENT)
            return pendingIntent.intentSender
        }

        /**
         * Navigation command that opens this screen and finishes the caller. The data may be null,
         * and the autofill flag defaults to false.
         */
        fun buildArgs(data: String? = null, showFillFromVkResponse: Boolean = false) : NavigationCommand {
            val extras = Bundle()
            extras.putString("data_extras", data)
            extras.putBoolean("extra_autofill_needed", showFillFromVkResponse)
            return NavigationCommand(FillFromVkActivity::class.java, extras, finishCurrent = true)
        }
    }

    /**
     * Back is routed to the view model's cancel; super is not called, so the default back handling
     * does not run.
     */
    override fun onBackPressed() {
        viewModel.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The fill action submits the current selection; any other item goes to the base class.
        return if (R.id.action_fill == item.itemId) {
            viewModel.submitSelected()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_fill_from_vk, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Both flags are applied each time the menu is prepared, so a change takes effect only
        // after invalidateOptionsMenu.
        menu.findItem(R.id.action_fill).isVisible = fillVisible
        menu.findItem(R.id.action_fill).isEnabled = fillEnabled
        return true
    }

    /**
     * Overridden so every refresh, from any caller, recomputes fillEnabled before the menu is
     * prepared again. With no selected PaperItem, for example an empty list, the action is
     * disabled.
     */
    override fun invalidateOptionsMenu() {
        // fill is enabled when at least one item is selected
        fillEnabled = adapter.copyItems().any { it is PaperItem && isSelected(it) }
        super.invalidateOptionsMenu()
    }

    /**
     * Only Document and BankCard entities can be selected; any other data counts as not selected.
     */
    private fun isSelected(paperItem: PaperItem): Boolean {
        // The is checks smart-cast paperEntity so isSelected can be read; && binds tighter than
        // ||, so each isSelected pairs with its own type check.
        return paperItem.paperEntity is Document && paperItem.paperEntity.isSelected ||
            paperItem.paperEntity is BankCard && paperItem.paperEntity.isSelected
    }

    /**
     * The autofill framework classes used below exist from API 26; the NewApi lint check for them
     * is suppressed here.
     */
    @SuppressLint("NewApi")
    internal fun onAccountClicked(account: Account) {
        // Tracks the event with the account's service name, which may be null.
        viewModel.trackEvent(account.service?.name)

        // We need to fill login and password
        this.intent?.run {
            val structure: AssistStructure? = this.getParcelableExtra(AutofillManager.EXTRA_ASSIST_STRUCTURE)

            structure?.run {
                // The requesting app's fields are collected once and searched for a username
                // target and a password target.
                val collectedFields = collectFields(this@FillFromVkActivity, this)
                val usernameId : AutofillId? = findUsernameId(collectedFields)
                val passwordId : AutofillId? = findPasswordId(collectedFields)

                // With neither target found, the screen closes without setting a result.
                if (usernameId == null && passwordId == null) {
                    finish()
                    return@run
                }

                // One dataset holds both values, so picking it fills the login and password
                // together. Example: if only a password field is found, the dataset holds just the
                // password, labelled with the fill_from_gardavia string.
                val fillResult = FillResponse.Builder()
                val dataset = Dataset.Builder()
                if (usernameId != null) {
                    // fill in field here
                    val usernameValue = AutofillValue.forText(account.login)
                    // create a presentation
                    val usernamePresentation = RemoteViews(packageName, android.R.layout.simple_list_item_1)
                    // The username entry is labelled with the login itself, while the password
                    // entry below uses a fixed string, so the password text never appears in the
                    // list.
                    usernamePresentation.setTextViewText(android.R.id.text1, account.login)
                    dataset.setValue(usernameId, usernameValue, usernamePresentation)
                }

                if (passwordId != null) {
                    // fill in field here
                    val passwordValue = AutofillValue.forText(account.password)
                    // create a presentation
                    val passwordPresentation = RemoteViews(packageName, android.R.layout.simple_list_item_1)
                    passwordPresentation.setTextViewText(android.R.id.text1, getString(R.string.fill_from_gardavia))
                    dataset.setValue(passwordId, passwordValue, passwordPresentation)
                }

                fillResult.addDataset(dataset.build())
                val result = fillResult.build()

                // resulting intent and finish
                val resultIntent = Intent()
                // The FillResponse goes back under the autofill authentication result key with
                // RESULT_OK, and the framework reads it once the screen finishes.
                resultIntent.putExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT, result)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    /**
     * Wires each row type to its click handler: documents toggle selection through the view model,
     * cards go to CardClickFunction with the view model, and accounts go back to onAccountClicked.
     */
    private fun registerDelegates() {
        val delegatesManager = adapter.delegatesManager
        delegatesManager.addDelegate(
            FillFromVkHeaderDelegate()
        )
        delegatesManager.addDelegate(
            FillFromVkEmptyDelegate()
        )
        delegatesManager.addDelegate(
            CategoryTitleDelegate(true)
        )
        delegatesManager.addDelegate(
            DocumentDelegate(DocumentRowClickFunction(viewModel))
        )
        delegatesManager.addDelegate(
            CardsAdapter(this, CardClickFunction(viewModel))
        )
        delegatesManager.addDelegate(
            PaperDelegate(AccountClickFunction(this))
        )
    }
}
