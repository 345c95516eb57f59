/*
 * Declares the two sides of the vehicle screen: the view builds its input around a use case and
 * can open quick quote, and the presenter is told when the vehicle changes.
 */
package ru.tinkoff.tisdk.input.vehicle

import ru.tinkoff.tisdk.ChooseVehiclePropertiesUseCase
import ru.tinkoff.tisdk.input.InputContract

class VehicleInputContract {

    interface View : InputContract.View {
        fun initVehicleInput(useCase: ChooseVehiclePropertiesUseCase)
        fun showQuickQuoteScreen()
    }

    interface Presenter : InputContract.Presenter<View> {
        fun onVehicleChanged()
    }

}
