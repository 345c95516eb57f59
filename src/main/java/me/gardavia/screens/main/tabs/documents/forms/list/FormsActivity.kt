/*
 * Hosts the list of forms for one DocumentFormGroup. The group arrives as a parcelable extra, sets
 * the toolbar title and is handed to a FormsFragment placed in formsListFrame. The options menu
 * adds a search item whose button opens SearchDocumentsActivity. The companion builds the
 * NavigationCommand that opens this screen with request code 104. onActivityResult passes on an OK
 * result that carries that same code as a result-only command.
 */
package me.gardavia.screens.main.tabs.documents.forms.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import me.gardavia.R
import me.gardavia.model.DocumentFormGroup
import me.gardavia.screens.common.BaseActivity
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.setToolbar
import me.gardavia.screens.main.tabs.documents.forms.search.SearchDocumentsActivity

class FormsActivity : BaseActivity() {

    /**
     * The intent is read on first use and the !! throws if FORM_GROUP_ARG is absent. NONE skips
     * locking, so this must only be touched from the main thread.
     */
    private val formGroup: DocumentFormGroup by lazy(LazyThreadSafetyMode.NONE) {
        intent.getParcelableExtra<DocumentFormGroup>("FORM_GROUP_ARG")!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_forms)

        setToolbar(formGroup.title, R.drawable.ic_back)

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second copy.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.formsListFrame, FormsFragment.newInstance(formGroup))
            transaction.commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        setupSearchButton(menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun setupSearchButton(menu: Menu) {
        val item = menu.findItem(R.id.search_item)
        val searchView = item.actionView as SearchView
        val searchButton = searchView.findViewById<ImageView>(R.id.search_button)
        searchButton.setOnClickListener {
            SearchDocumentsActivity.launch(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == 104) {
            // The returned extras are handed on unchanged; a null data intent gives null extras.
            NavigationCommand(extras = data?.extras, resultOnly = true).launchFromActivity(this)
        }
    }

    companion object {
        fun newIntent(formGroup: DocumentFormGroup): NavigationCommand {
            val extras = Bundle()
            extras.putParcelable("FORM_GROUP_ARG", formGroup)

            return NavigationCommand(extras = extras, activityClass = FormsActivity::class.java, requestCode = 104)
        }
    }
}
