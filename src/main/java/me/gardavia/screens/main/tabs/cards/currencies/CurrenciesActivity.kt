/*
 * Shows a list of currencies the user can toggle, then confirm through an apply menu action. The
 * screen sets up its list in onPreCreate. In onViewModelReady it hooks the row delegate to the
 * presenter's click handler and feeds the presenter's currency LiveData into the adapter. Taps go
 * to the presenter, which updates the selection and publishes the list again, and the apply item
 * asks the presenter to return the selection as a result. Callers open the screen through
 * newIntent, passing the codes that are currently checked.
 */
package me.gardavia.screens.main.tabs.cards.currencies

import me.gardavia.screens.common.setToolbar
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_currencies.*
import me.gardavia.R
import me.gardavia.helpers.loadDrawable
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.ui.decoration.DividerItemDecoration

class CurrenciesActivity : BaseActivity<CurrencyPresenter>() {

    /**
     * Starts with no delegates; the row delegate is added in onViewModelReady because it needs the
     * presenter's click handler.
     */
    private val adapter = DelegationAdapter()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_apply, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.apply -> {
                viewModel.applySelection()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun createViewModel(vmProvider: ViewModelProvider): CurrencyPresenter {
        return vmProvider.get(CurrencyPresenter::class.java)
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_currencies)
        setToolbar(R.string.currency_title, R.drawable.ic_close)

        val listView = currenciesList
        listView.layoutManager = LinearLayoutManager(listView.context)
        listView.adapter = adapter
        // Each divider is inset on both sides by the same horizontal margin dimension.
        listView.addItemDecoration(DividerItemDecoration(
            divider = loadDrawable(R.drawable.default_divider),
            leftMargin = listView.resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin),
            rightMargin = listView.resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin)
        ))
    }

    override fun onViewModelReady(viewModel: CurrencyPresenter) {
        super.onViewModelReady(viewModel)
        adapter.delegatesManager.addDelegate(
            CurrenciesAdapter(viewModel::onItemClicked)
        )

        val currencies = viewModel.currencies
        // Subscribe only once
        if (!currencies.hasObservers()) {
            // Null values are skipped, so the list keeps showing its last data.
            currencies.observe(this, Observer {
                if (it != null) {
                    adapter.setData(it)
                }
            })
        }
    }

    companion object CurrenciesIntentFactory {

        fun newIntent(checkedCurrencies: List<String>, requestCode: Int): NavigationCommand {
            val extras = Bundle()
            // The list is copied into an ArrayList because a Bundle stores string lists only as
            // ArrayList; the presenter reads it back under the same key.
            extras.putStringArrayList(CurrencyPresenter.CHECKED_CURRENCY_EXTRA, ArrayList(checkedCurrencies))
            return NavigationCommand(CurrenciesActivity::class.java, extras, requestCode = requestCode)
        }
    }
}
