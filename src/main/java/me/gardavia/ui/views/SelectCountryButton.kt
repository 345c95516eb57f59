/*
 * Hosts an add-document button, a scrim and a country list, all inflated from one layout.
 * Countries are stored in countryStore, whose delegate CountryItemFactory renders them and reports
 * picks through CountryPickListener, while countryAdapter tracks the selected row. Clicks on the
 * button and on the scrim go to FabToggleListener and FabHideListener. updateStatusBarColor tints
 * the status bar to match the button's expanded state.
 */
package me.gardavia.ui.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import me.gardavia.R
import me.gardavia.model.DocumentCountry
import me.gardavia.helpers.getColorCompat
import me.gardavia.screens.common.adapter.DelegationAdapter
import me.gardavia.screens.common.adapter.setItems
import me.gardavia.screens.main.tabs.documents.forms.add.parent.CountryItemFactory
import me.gardavia.screens.main.tabs.documents.forms.add.parent.SelectionManager

class SelectCountryButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : CoordinatorLayout(context, attrs, defStyle) {
    internal val countryStore = DelegationAdapter()
    internal val countryAdapter = SelectionManager(countryStore)
    /**
     * Resolved on first use through WindowProvider; when it yields null, updateStatusBarColor does
     * nothing.
     */
    private val window: Window? by lazy(WindowProvider(context))

    var onSelectCallback: ((country: DocumentCountry) -> Unit)? = null

    init {
        // Inflation must come first, because both setup steps look up views from this layout.
        View.inflate(context, R.layout.view_select_country_button, this)
        setupCountryList()
        bindListeners()
    }

    internal fun updateStatusBarColor() {
        // statusBarColor exists from API 21 and only takes effect with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.run {
                val addButton = this@SelectCountryButton.findViewById<FloatingActionButton>(R.id.addDocumentFab)
                // The overlay shade is used while addDocumentFab is expanded, plain rouge
                // otherwise.
                val colorRes = if (addButton.isExpanded) R.color.rouge_overlay_80 else R.color.rouge
                statusBarColor = this@SelectCountryButton.context.getColorCompat(colorRes)
            }
        }
    }

    private fun bindListeners() {
        findViewById<FloatingActionButton>(R.id.addDocumentFab).setOnClickListener(FabToggleListener(this))

        findViewById<View>(R.id.scrim).setOnClickListener(FabHideListener(this))
    }

    private fun setupCountryList() {
        findViewById<RecyclerView>(R.id.selectDocumentCountryList).apply {
            layoutManager = LinearLayoutManager(context)
            countryStore.delegatesManager.apply {
                addDelegate(CountryItemFactory(context, countryAdapter, CountryPickListener(this@SelectCountryButton)))
            }
            adapter = countryStore
        }
    }

    fun hideAddButton() {
        // Collapses the expanded button, then repaints the status bar, which now picks plain
        // rouge.
        findViewById<FloatingActionButton>(R.id.addDocumentFab).setExpanded(false)
        updateStatusBarColor()
    }

    /**
     * True while the button is expanded.
     */
    fun isAddButtonVisible() = findViewById<FloatingActionButton>(R.id.addDocumentFab).isExpanded

    fun setCountries(countries: List<DocumentCountry>) {
        countryStore.setItems(countries)
    }

    fun selectCountry(country: DocumentCountry) {
        findViewById<FloatingActionButton>(R.id.addDocumentFab).setImageResource(country.flagResId)
        // indexOf matches by equality on a copy of the items and yields -1 when the country is not
        // in the list.
        countryAdapter.selectedPosition = countryStore.copyItems().indexOf(country)
    }
}
