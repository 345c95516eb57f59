/*
 * Keeps the set of checked currency codes and publishes the currency list with each item's check
 * state. The arguments seed the selection, and the repository call loads the codes. bindItems then
 * marks each item by whether its code is in the selection before posting the list. Clicks toggle a
 * code and rebind the current list, and applySelection sends the selection back as a result-only
 * navigation command.
 */
package me.gardavia.screens.main.tabs.cards.currencies

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import me.gardavia.currency.PaperBrandsRepository
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.tabs.cards.cards.edit.CurrencyItem
import timber.log.Timber

class CurrencyPresenter(private val financesInteractor: PaperBrandsRepository) : BaseViewModel() {

    private val _currencies = MutableLiveData<List<CurrencyItem>>()
    val currencies: LiveData<List<CurrencyItem>>
        get() = _currencies

    /**
     * Holds currency names that are compared with item.currency.name; this list, not the items'
     * flags, decides the check state.
     */
    private var checkedCurrencies = arrayListOf<String>()

    override fun onInitialize(arguments: Bundle?) {
        super.onInitialize(arguments)
        // The arguments seed the selection only when the current message is not in a loading
        // state; otherwise the existing selection is kept.
        if (message.value?.isLoading != true) {
            checkedCurrencies = arguments?.getStringArrayList(CHECKED_CURRENCY_EXTRA) ?: arrayListOf()
        }
        loadCurrencies()
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
        super.onRestoreState(savedInstanceState)
        checkedCurrencies = savedInstanceState.getStringArrayList(CHECKED_CURRENCY_STATE) ?: arrayListOf()
    }

    override fun onArguments(arguments: Bundle) {
        super.onArguments(arguments)
        // Writes the selection into the given bundle under the state key that onRestoreState
        // reads.
        arguments.putStringArrayList(CHECKED_CURRENCY_STATE, ArrayList(checkedCurrencies))
    }

    fun applySelection() {
        val extras = Bundle()
        extras.putStringArrayList(RESULT_CURRENCY_EXTRA, ArrayList(checkedCurrencies))
        dispatch(NavigationCommand(extras = extras, resultOnly = true))
    }

    private fun bindItems(items: List<CurrencyItem>, selectedCurrencies: List<String>) {
        items.forEach {
            // Items are changed in place and the same list is posted again; LiveData still
            // notifies its observers on each assignment.
            it.isChecked = selectedCurrencies.contains(it.currency.name)
        }
        _currencies.value = items
    }

    fun onItemClicked(item: CurrencyItem) {
        if (item.isChecked) {
            // Example: with the selection [USD], tapping the checked USD row removes USD, and
            // rebinding then clears that row's flag.
            checkedCurrencies.remove(item.currency.name)
        } else {
            checkedCurrencies.add(item.currency.name)
        }

        bindItems(_currencies.value ?: listOf(), checkedCurrencies)
    }

    private fun loadCurrencies() {
        setState(UiState.ofLoading(true))
        Single.fromCallable { financesInteractor.loadAdditionalCurrencies() }
            .compose(schedulers.applySingleSchedulers())
            .doOnEvent(ErrorNotifier(this, true))
            .doOnDispose(CompletionNotifier(this, true))
            .subscribe({ loaded ->
                bindItems(loaded.map { code -> CurrencyItem(code, false) }, checkedCurrencies)
            }, {
                Timber.e(it)
            })
            .also { addDisposable(it) }
    }

    companion object CurrenciesViewModelCompanion {
        const val CHECKED_CURRENCY_EXTRA = "checked_currency_extra"
        private const val CHECKED_CURRENCY_STATE = "checked_currency_state"

        const val RESULT_CURRENCY_EXTRA = "result_currency_extra"
    }
}
