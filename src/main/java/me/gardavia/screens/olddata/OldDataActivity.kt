/*
 * Screen that lists a document's old fields and lets the user remove them after confirming a
 * dialog. Launcher.create packs the paper id into navigation extras that the view model reads on
 * initialization. The layout and list are built in onPreCreate, and once the view model is ready
 * its field list is observed and pushed into the delegation adapter. The remove menu action opens
 * a dialog whose positive button calls back into the view model.
 */
package me.gardavia.screens.olddata

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.screens.common.setToolbar

/**
 * Экран удаления старых полей из документов.
 *
 * @see OldDataViewModel
 */
class OldDataActivity : BaseActivity<OldDataViewModel>() {

  companion object Launcher {

    /**
     * Extras key for the paper id; OldDataViewModel.onInitialize reads it through the same
     * constant.
     */
    const val EXTRA_PAPER_ID = "me.gardavia.extra.PAPER_ID"

    fun create(paperId: String): NavigationCommand {
      val extras = Bundle()
      extras.putString(EXTRA_PAPER_ID, paperId)
      return NavigationCommand(OldDataActivity::class.java, extras)
    }
  }

  /**
   * Internal so OldFieldsObserver can push new item lists into it.
   */
  internal val adapter = DelegationAdapter()

  override fun createViewModel(vmProvider: ViewModelProvider): OldDataViewModel {
    return vmProvider.get(OldDataViewModel::class.java)
  }

  override fun onPreCreate(savedInstanceState: Bundle?) {
    super.onPreCreate(savedInstanceState)

    // The content view must be set before setupList, whose findViewById needs the inflated layout.
    setContentView(R.layout.activity_old_data)
    setToolbar(R.string.old_data_title, R.drawable.ic_back)

    setupList()
  }

  override fun onViewModelReady(viewModel: OldDataViewModel) {
    super.onViewModelReady(viewModel)

    val oldFieldsData = viewModel.oldFields
    if (!oldFieldsData.hasObservers())
      oldFieldsData.observe(this, OldFieldsObserver(this))
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_old_data, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.action_remove -> {
        showRemoveDialog()
        return true
      }

      else -> super.onOptionsItemSelected(item)
    }
  }

  private fun showRemoveDialog() {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(R.string.old_data_dialog_title)
    builder.setMessage(R.string.old_data_dialog_message)
    builder.setPositiveButton(R.string.remove, RemoveClickListener(this))
    // A null listener makes cancel just close the dialog without calling the view model.
    builder.setNegativeButton(R.string.cancel, null)
    builder.show()
  }

  private fun setupList() {
    val oldFieldsList: RecyclerView = findViewById(ResourceIds.oldFieldsList)
    oldFieldsList.layoutManager = LinearLayoutManager(oldFieldsList.context)
    oldFieldsList.adapter = adapter

    val oldFieldsAdapter = OldFieldsAdapter(this)
    // Registers the old field delegate so the adapter can render OldField items.
    adapter.delegatesManager.addDelegate(oldFieldsAdapter)
  }
}
