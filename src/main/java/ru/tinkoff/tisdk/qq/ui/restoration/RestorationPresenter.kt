/*
 * Decides where the user goes once the saved buying process is loaded. An empty process, with no
 * quick or full quote data, is seeded with the service locator's initial data. A non-empty one
 * prompts the user, unless the dialog is disabled. Cancelling, or a failed restore, resets the
 * process on the io scheduler and then seeds it the same way. Navigation goes to the last saved
 * screens only when the process holds a valid vehicle, and to vehicle entry otherwise.
 */
package ru.tinkoff.tisdk.qq.ui.restoration

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.tinkoff.tisdk.common.ServiceLocator
import ru.tinkoff.tisdk.common.ui.mvp.BasePresenter

class RestorationPresenter : BasePresenter<Contract.RestorationView>(Contract.RestorationView::class.java),
    Contract.RestorationPresenter {

    var disableRestorationDialog = false

    private fun initProcessAndProceed() {
        ServiceLocator.instance().also { locator ->
            buyingProcess.applyInitialOsagoData(locator.getInitialQuickQuoteData(), locator.getInitialFullQuoteData())
        }
        navigateForward()
    }

    private fun navigateForward() {
        if (buyingProcess.isVehicleValid()) {
            // A null isCorrectUserType counts as false, which leaves the result screen out of the
            // stack.
            view.showLastSavedScreen(buyingProcess.isRateCompleted, buyingProcess.isCorrectUserType == true)
        } else {
            view.showEnterVehicleScreen()
        }
    }

    override fun onBuyingProcessRestoreStart() {}

    override fun onBuyingProcessRestoreSuccess() {
        if (buyingProcess.quickQuoteData == null && buyingProcess.fullQuoteData == null) {
            initProcessAndProceed()
        } else {
            if (disableRestorationDialog) {
                navigateForward()
            } else {
                view.showRestorationDialog()
            }
        }
    }


    override fun onBuyingProcessRestoreFailure(error: Throwable) {
        onCancelRestoreClick()
    }

    override fun onRestoreClick() {
        navigateForward()
    }

    override fun onCancelRestoreClick() {
        // The error branch does the same as success, so a failed reset still seeds and navigates.
        // Progress is hidden in doFinally for either outcome.
        addSubscriptions(
            Completable.fromAction { buyingProcess.reset() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showProgress() }
                .doFinally { view.hideProgress() }
                .subscribe(
                    { initProcessAndProceed() },
                    { _ -> initProcessAndProceed() }
                )
        )
    }
}
