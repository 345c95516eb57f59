package ru.tinkoff.tisdk.casco

import e.b.a.b.b_2
import e.b.b.c_2
import e.b.c.a_2
import e.b.c.f_2

import ru.tinkoff.tisdk.BuyingCascoProcess
import ru.tinkoff.tisdk.common.ServiceLocator
import ru.tinkoff.tisdk.common.ui.mvp.BaseFormPresenter

class CascoPresenter:
    BaseFormPresenter<Contract.View>(Contract.View::class.java),
    Contract.Presenter {

    /**
     * Looked up once when the presenter is created and reused for every request.
     */
    private val buyingCascoProcess: BuyingCascoProcess = ServiceLocator.instance().getBuyingCascoProcess()

    override fun cascoRequest(data: CascoData) {
        addSubscriptions(
            e.b.b_2.f(a_2 {
                buyingCascoProcess.sendCascoRequest(data)
            })
            .b(e.b.i.b_2.b())
            .a(b_2.a())
            .a(f_2<c_2> { view.showProgress() })
            .b(a_2 { view.hideProgress() })
            .a(
                a_2 {
                    // State is cleared before navigating to the result. On failure, state is kept
                    // and the same data goes to showError.
                    clearState()
                    view.goToResult(data)
                },
                f_2<Throwable> { e ->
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

    override fun continueCascoRequest() {
        val casco = buyingCascoProcess.getCascoData()
        // Resends the data the process already holds. Without stored data, nothing is sent.
        if (casco != null){
            cascoRequest(casco)
        } else {
            o.a.b_2.b("Can't continue request, that wasn't started")
        }
    }

    override fun restoreBuyingProcess() {}

    override fun onFormCreated() {
        buyingCascoProcess.getCascoData()?.let { view.updateFormData(it) }
    }

    override fun onAttachView(view: Contract.View) {
        super.onAttachView(view)
        // Initial data is applied only when the process holds none, so data from an earlier pass
        // is not overwritten.
        if (buyingCascoProcess.getCascoData() == null) {
            buyingCascoProcess.applyInitialCascoData(
                ServiceLocator.instance().getInitialCascoData()
            )
        }
    }
}
