/*
 * Vehicle entry screen. On start it sets the hint and opens the keyboard, then builds a
 * VehicleSuggestField once the presenter hands over the vehicle use case through initVehicleInput.
 * Changes in the field are reported to the presenter. showQuickQuoteScreen replaces this screen
 * with the quick quote screen.
 */
package ru.tinkoff.tisdk.input.vehicle

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import ru.tinkoff.tisdk.ChooseVehiclePropertiesUseCase
import me.gardavia.R
import ru.tinkoff.tisdk.common.ext.showSoftwareKeyboard
import ru.tinkoff.tisdk.common.ui.view.EmptyErrorTextInputLayout
import ru.tinkoff.tisdk.input.InputActivity
import ru.tinkoff.tisdk.qq.ui.QuickQuoteActivity

open class VehicleInputActivity : InputActivity<VehicleInputContract.View, VehicleInputContract.Presenter>(),
    VehicleInputContract.View {

    /**
     * Assigned only in initVehicleInput, so reading it earlier throws.
     */
    private lateinit var vehicleField: VehicleSuggestField

    companion object {
        fun getStartIntent(context: Context) = Intent(context, VehicleInputActivity::class.java)
    }

    override fun initContentViews() {
        super.initContentViews()
        findViewById<EmptyErrorTextInputLayout>(R.id.inputLayout).hint = getString(R.string.tisdk_enter_vehicle_hint)
        showSoftwareKeyboard(findViewById<TextInputEditText>(R.id.input))
    }

    override fun createPresenter(): VehicleInputPresenter = VehicleInputPresenter()

    override fun initVehicleInput(useCase: ChooseVehiclePropertiesUseCase) {
        vehicleField = VehicleSuggestField(
            findViewById<TextInputEditText>(R.id.input),
            useCase,
            findViewById<RecyclerView>(R.id.suggestsRecycler)
        )
        // Each tag change in the field lets the presenter check the vehicle again and hide the
        // input error.
        vehicleField.callback = {
            presenter.onVehicleChanged()
        }
    }

    override fun showQuickQuoteScreen() {
        startActivity(QuickQuoteActivity.getStartIntent(this))
        // Finishing removes this screen from the back stack, so pressing back from quick quote
        // does not return here.
        finish()
    }
}
