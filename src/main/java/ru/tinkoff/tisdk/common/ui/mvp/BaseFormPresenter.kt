/*
 * Holds the logic shared by form presenters: clearing the form, locking it once the deal
 * completes, and deciding whether to offer form restoration after the buying process is restored.
 * Subclasses decide when restoration is available and may widen what clearData resets.
 */
package ru.tinkoff.tisdk.common.ui.mvp

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

abstract class BaseFormPresenter<T : FormView>(
        viewClass: Class<T>
) : BasePresenter<T>(viewClass), FormPresenter<T> {

    override fun clearState() {
        // clearData runs on the io scheduler, and the view is cleared on the main thread whether
        // it succeeded or failed, so the form is emptied even if the reset throws.
        addSubscriptions(
                io.reactivex.Completable.fromAction(Action { clearData() })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action { view.clearForm() },
                                Consumer<Throwable> { view.clearForm() })
        )
    }

    override fun isDataLocked(): Boolean {
        return buyingProcess.isDealCompleted
    }

    override fun onBuyingProcessRestoreSuccess() {
        if (isFormRestorationAvailable()) {
            view.onFormRestoreAvailable()
        } else {
            onFormRestorationUnavailable()
        }
    }

    protected open fun onFormRestorationUnavailable() {
        view.onFormRestoreUnavailable()
    }

    protected abstract fun isFormRestorationAvailable(): Boolean

    protected open fun clearData() {
        buyingProcess.reset()
    }
}
