/*
 * Drives vehicle selection through a use case taken from the service locator. The use case is set
 * up once buying-process restore finishes, whether restore succeeded or failed. Next validates the
 * use case's selected vehicle, saves it, and then calls navigateForward, which subclasses can
 * override.
 */
package ru.tinkoff.tisdk.input.vehicle

import ru.tinkoff.tisdk.common.ServiceLocator
import ru.tinkoff.tisdk.common.ui.mvp.BasePresenter
import ru.tinkoff.tisdk.input.vehicle.VehicleInputContract.Presenter
import ru.tinkoff.tisdk.input.vehicle.VehicleInputContract.View

open class VehicleInputPresenter : BasePresenter<View>(View::class.java), Presenter {

    private var chooseVehiclePropertiesUseCase = ServiceLocator.instance().getChooseVehiclePropertiesUseCase()

    private fun initView() {
        // Seeds the use case with any saved vehicle properties. start is called only after the
        // view has built its field, so the field is already subscribed when the use case starts.
        chooseVehiclePropertiesUseCase.init(buyingProcess.quickQuoteData?.vehicle?.properties)
        view.initVehicleInput(chooseVehiclePropertiesUseCase)
        chooseVehiclePropertiesUseCase.start()
    }

    override fun onNextClick() {
        val vehicle = chooseVehiclePropertiesUseCase.selectedVehicle
        if (buyingProcess.validateVehicle(vehicle)) {
            buyingProcess.updateVehicle(vehicle)
            navigateForward()
        } else {
            view.setShowInputError(true)
        }
    }

    protected open fun navigateForward() {
        view.closeWithSuccess()
    }

    override fun onVehicleChanged() {
        if (buyingProcess.validateVehicle(chooseVehiclePropertiesUseCase.selectedVehicle)) {
            view.setShowInputError(false)
        }
    }

    override fun onBuyingProcessRestoreSuccess() {
        super.onBuyingProcessRestoreSuccess()
        initView()
    }

    override fun onBuyingProcessRestoreFailure(error: Throwable) {
        super.onBuyingProcessRestoreFailure(error)
        // On failure the use case is still set up and started, using whatever quickQuoteData
        // holds, possibly nothing.
        initView()
    }
}
