/*
 * Stores each typed phone in the buying process and validates it there. An error is raised only on
 * a next click and is cleared as soon as typing makes the number valid.
 */
package ru.tinkoff.tisdk.auth

import ru.tinkoff.tisdk.common.ui.mvp.BasePresenter

class EnterPhonePresenter : BasePresenter<EnterPhoneContract.View>(EnterPhoneContract.View::class.java),
    EnterPhoneContract.Presenter {

    override fun enterPhone(phone: String) {
        buyingProcess.enterPhone(phone)
        // An invalid number while typing leaves any existing error as it is.
        if (buyingProcess.isPhoneValid()) {
            view.showPhoneError(false)
        }
    }

    override fun onNextClick() {
        if (buyingProcess.isPhoneValid()) {
            view.openConfirmationScreen()
        } else {
            view.showPhoneError(true)
        }
    }

    override fun onBuyingProcessRestoreSuccess() {
        super.onBuyingProcessRestoreSuccess()
        // Refills the field with the stored phone after the base restore handling; if any part of
        // the chain is missing, null is passed.
        view.showPhone(buyingProcess.fullQuoteData?.insurer?.phone?.value)
    }
}
