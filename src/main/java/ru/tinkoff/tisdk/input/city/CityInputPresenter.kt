/*
 * Keeps the chosen city and forwards typed queries to buyingProcess. Results reach the view only
 * while one is attached, because the query listener is set on attach and cleared on detach. After
 * restore, the city is taken from the saved quick-quote data. It is written back only when it
 * passes validation on Next.
 */
package ru.tinkoff.tisdk.input.city

import ru.tinkoff.tisdk.QueryCityListener
import ru.tinkoff.tisdk.address.Address
import ru.tinkoff.tisdk.common.ui.mvp.BasePresenter
import ru.tinkoff.tisdk.input.city.CityInputContract.Presenter
import ru.tinkoff.tisdk.input.city.CityInputContract.View

class CityInputPresenter : BasePresenter<View>(View::class.java), Presenter {

    /**
     * Holds the last city picked or restored, and stays null until then; Next checks it with
     * validateCity before saving it.
     */
    private var city: Address? = null

    override fun onAttachView(view: CityInputContract.View) {
        super.onAttachView(view)
        buyingProcess.queryCityListener = object : QueryCityListener {

            override fun onStart() {}

            override fun onSuccess(suggests: List<Address>) {
                view.showSuggestions(suggests)
            }

            override fun onError(error: Throwable) {
                app.log.Logger.error(
                    this::class.java.name,
                    "Unable to query city",
                    error
                )
            }
        }
    }

    override fun onDetachView() {
        super.onDetachView()
        // Clearing the listener stops query results from reaching a view that is gone.
        buyingProcess.queryCityListener = null
    }

    override fun onNextClick() {
        if (buyingProcess.validateCity(city)) {
            buyingProcess.updateInsurerCity(city!!)
            view.closeWithSuccess()
        } else {
            view.setShowInputError(true)
        }
    }

    override fun onQueryChanged(query: String) {
        buyingProcess.queryCity(query)
    }

    override fun onBuyingProcessRestoreSuccess() {
        super.onBuyingProcessRestoreSuccess()
        city = buyingProcess.quickQuoteData?.city
        view.updateCity(city)
    }

    override fun onCityChanged(city: Address?) {
        this.city = city
        // Hides the error only when the new city is valid; an invalid pick leaves any error that
        // is already shown.
        if (buyingProcess.validateCity(city)) {
            view.setShowInputError(false)
        }
        view.updateCity(city)
    }
}
