package ru.tinkoff.tisdk.common.ui.mvp

import e.b.a.b.b_2
import e.b.c.a_2
import e.b.c.f_2

internal abstract class BaseFormPresenter<T : FormView>(
        viewClass: Class<T>
) : BasePresenter<T>(viewClass), FormPresenter<T> {

    override fun clearState() {
        addSubscriptions(
                e.b.b_2.f(a_2 { clearData() })
                        .b(e.b.i.b_2.b())
                        .a(b_2.a())
                        .a(a_2 { view.clearForm() },
                                f_2<Throwable> { view.clearForm() })
        )
    }

    /**
     * Form data counts as locked once the deal in the buying process is completed.
     */
    override fun isDataLocked(): Boolean {
        return buyingProcess.isDealCompleted
    }

    /**
     * Subclasses decide through isFormRestorationAvailable whether the view is offered form
     * restoration.
     */
    override fun onBuyingProcessRestoreSuccess() {
        if (isFormRestorationAvailable) {
            view.onFormRestoreAvailable()
        } else {
            onFormRestorationUnavailable()
        }
    }

    protected open fun onFormRestorationUnavailable() {
        view.onFormRestoreUnavailable()
    }

    protected abstract val isFormRestorationAvailable: Boolean

    /**
     * Subclasses overriding this should keep the buyingProcess reset.
     */
    protected open fun clearData() {
        buyingProcess.reset()
    }
}
