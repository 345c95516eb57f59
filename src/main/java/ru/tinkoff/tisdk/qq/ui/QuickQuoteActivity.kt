/*
 * Shows the quick insurance quote screen. It binds four clicks to the presenter, displays the
 * vehicle, city and quote texts it is given, and opens the vehicle editor, city editor, document
 * preparation and full quote screens when asked. The editors and the document screen are started
 * for a result, and onActivityResult sends their OK results back to the presenter by request code,
 * so the presenter can refresh the data or move on to the full quote. The presenter built in
 * createPresenter makes every decision, and this class only forwards events and displays results.
 */
package ru.tinkoff.tisdk.qq.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.MenuItem
import kotlinx.android.synthetic.main.activity_quick_quote.*
import me.gardavia.R
import ru.tinkoff.tisdk.common.ui.activity.MvpActivity
import ru.tinkoff.tisdk.common.ui.activity.PrepareDocsActivity
import ru.tinkoff.tisdk.fq.FQActivity
import ru.tinkoff.tisdk.input.city.CityInputActivity
import ru.tinkoff.tisdk.input.vehicle.VehicleInputActivity

/**
 * Компонент для проведения быстрого расчета страховки.
 *
 * Чтобы получить интент для запуска этой Activity используйте метод [getStartIntent]
 *
 * @see QuickQuotePresenter
 */
class QuickQuoteActivity : MvpActivity<QuickQuoteContract.View, QuickQuoteContract.Presenter>(),
    QuickQuoteContract.View {

    override fun getLayoutId() = R.layout.activity_quick_quote

    override fun initContentViews() {

        // Next either moves forward or repeats the quote calculation, and the presenter chooses
        // which from the buying process flags.
        nextBtn.setOnClickListener {
            presenter.onNextClick()
        }

        // Choosing no insurance makes the presenter close this screen and report the refusal.
        cancelBtn.setOnClickListener {
            presenter.onInsuranceNotNeededClick()
        }

        // Once the deal is completed, the presenter refuses this edit and shows the data-locked
        // error instead of the editor.
        vehicleInfoContainer.setOnClickListener {
            presenter.onVehicleClick()
        }

        cityContainer.setOnClickListener {
            presenter.onCityClick()
        }
    }

    override fun showVehicleEditor() {
        startActivityForResult(VehicleInputActivity.getStartIntent(this), REQUEST_EDIT_VEHICLE)
    }

    override fun showCityEditor() {
        startActivityForResult(CityInputActivity.getStartIntent(this), REQUEST_EDIT_CITY)
    }

    override fun showPrepareDocsScreen() {
        startActivityForResult(PrepareDocsActivity.getStartIntent(this), REQUEST_PREPARE_DOCS)
    }

    /**
     * This screen is started without a result, so nothing comes back to onActivityResult from the
     * full quote.
     */
    override fun showFullQuoteScreen() {
        startActivity(FQActivity.getStartIntent(this))
    }

    override fun showDataLockedError() {
        showError(getString(R.string.tisdk_deal_completed_error))
    }

    override fun showVehicleDescription(text: String?) {
        vehicleDescription.text = text
    }

    override fun showCityDescription(text: String?) {
        cityDescription.text = text
    }

    override fun showQuote(text: String?) {
        quote.text = text
    }

    /**
     * Only RESULT_OK is acted on. A confirmed document step goes straight to the full quote, and a
     * saved vehicle or city makes the presenter redraw the data and recalculate. A cancelled
     * document step falls through to super. A cancelled editor is ignored, and super is not called
     * for it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_PREPARE_DOCS -> if (resultCode == Activity.RESULT_OK)
                presenter.onPrepareDocsNextClick()
            else
                super.onActivityResult(requestCode, resultCode, data)

            REQUEST_EDIT_VEHICLE, REQUEST_EDIT_CITY -> if (resultCode == Activity.RESULT_OK)
                presenter.onDataChanged()

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow is handled as a back press and consumed by returning true. All
        // other items go to the base class.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun createPresenter() = QuickQuotePresenter()

    companion object {

        // These codes must stay distinct, because onActivityResult tells the three started screens
        // apart only by these codes.
        private const val REQUEST_EDIT_VEHICLE = 1
        private const val REQUEST_EDIT_CITY = 2
        private const val REQUEST_PREPARE_DOCS = 3


        /**
         * Возвращает интент для запуска [QuickQuoteActivity]
         */
        fun getStartIntent(context: Context) = Intent(context, QuickQuoteActivity::class.java)
    }
}
