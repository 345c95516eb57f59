/*
 * Presenter for the casco form that sends a request through the shared BuyingCascoProcess and
 * passes the outcome to the view. On attach it seeds the process with initial data only when it
 * holds none. onFormCreated pushes any stored data into the form. continueCascoRequest resends
 * whatever data the process currently holds.
 */
package ru.tinkoff.tisdk.casco

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import ru.tinkoff.tisdk.BuyingCascoProcess
import ru.tinkoff.tisdk.common.ServiceLocator
import ru.tinkoff.tisdk.common.ui.mvp.BaseFormPresenter

class CascoPresenter:
    BaseFormPresenter<Contract.View>(Contract.View::class.java),
    Contract.Presenter {

    private val buyingCascoProcess: BuyingCascoProcess = ServiceLocator.instance().getBuyingCascoProcess()

    override fun cascoRequest(data: CascoData) {
        // The send runs on the io scheduler and its result arrives on the main thread. doFinally
        // sits after observeOn, so hideProgress runs on the main thread after both success and
        // error.
        addSubscriptions(
            io.reactivex.Completable.fromAction(Action {
                buyingCascoProcess.sendCascoRequest(data)
            })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer<Disposable> { view.showProgress() })
            .doFinally(Action { view.hideProgress() })
            .subscribe(
                Action {
                    // On success the form state is cleared before navigating to the result. On
                    // failure the same data object is passed to showError.
                    clearState()
                    view.goToResult(data)
                },
                Consumer<Throwable> { e ->
                    view.showError(e, data)
                }
            )
        )
    }

    override fun isDataLocked() = false

    override fun clearData() {
        buyingCascoProcess.resetCasco()
    }

    override fun isFormRestorationAvailable() = false

    override fun restoreForm() {}

    /**
     * When the process holds no casco data, this only logs an error and sends nothing.
     */
    override fun continueCascoRequest() {
        val casco = buyingCascoProcess.cascoData
        if (casco != null){
            cascoRequest(casco)
        } else {
            timber.log.Timber.e("Can't continue request, that wasn't started")
        }
    }

    override fun restoreBuyingProcess() {}

    override fun onFormCreated() {
        buyingCascoProcess.cascoData?.let { view.updateFormData(it) }
    }

    override fun onAttachView(view: Contract.View) {
        super.onAttachView(view)
        if (buyingCascoProcess.cascoData == null) {
            buyingCascoProcess.applyInitialCascoData(
                ServiceLocator.instance().getInitialCascoData()
            )
        }
    }
}
