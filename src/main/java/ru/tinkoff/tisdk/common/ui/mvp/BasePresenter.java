/*
 * Base presenter that attaches a view, tracks its subscriptions in a CompositeDisposable and maps
 * errors onto view callbacks. onAttachView must run first: it creates the container and starts
 * restoring the buying process on the IO scheduler, reporting start, success and failure on the
 * main thread. While no view is attached, getView returns a stub built from the view class. A
 * GatewayException raised while a current action is set makes that action the retry action, which
 * onRetryAction and onCancelRetryAction pass to hooks that subclasses override.
 */
package ru.tinkoff.tisdk.common.ui.mvp;

import androidx.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ru.tinkoff.tisdk.BuyingOsagoProcess;
import ru.tinkoff.tisdk.NotConnectedException;
import ru.tinkoff.tisdk.auth.UnAuthorizedException;
import ru.tinkoff.tisdk.carreference.gateway.common.exception.GatewayException;
import ru.tinkoff.tisdk.carreference.gateway.common.exception.ValidationException;
import ru.tinkoff.tisdk.common.ServiceLocator;
import ru.tinkoff.tisdk.common.analytics.EventHandler;
import ru.tinkoff.tisdk.common.util.ReflectionUtils;

public abstract class BasePresenter<T extends MvpView> implements MvpPresenter<T> {
    protected final EventHandler eventHandler = ServiceLocator.Companion.instance().getEventHandler();
    /**
     * Returned by getView whenever no view is attached.
     */
    private final T nullView;

    private T view;
    private CompositeDisposable compositeDisposable;
    protected String currentAction;
    /**
     * Set only by handleError from currentAction and read by the retry callbacks; it stays set
     * after a retry or a cancel.
     */
    private String retryAction;
    private BuyingOsagoProcess buyingProcess;

    public BasePresenter(Class<T> viewClass) {
        nullView = ReflectionUtils.createStub(viewClass);
        buyingProcess = ServiceLocator.Companion.instance().getBuyingOsagoProcess();
    }

    protected void addSubscriptions(Disposable... subscriptions) {
        // Requires onAttachView to have run, since the container is created there.
        compositeDisposable.addAll(subscriptions);
    }

    protected BuyingOsagoProcess getBuyingProcess() {
        return buyingProcess;
    }

    protected T getView() {
        return view == null ? nullView : view;
    }

    protected void handleError(Throwable error) {
        timber.log.Timber.e(error);
        // The checks run in a fixed order and each branch returns, so an error matching several
        // types gets the first matching branch; anything unmatched reaches the generic
        // showError().
        if (error instanceof ValidationException) {
            getView().showValidationError();
            return;
        }

        if (error instanceof GatewayException) {
            // Example: with currentAction "pay", a GatewayException stores "pay" as the retry
            // action, clears currentAction and shows a retry error; with no current action, the
            // plain error message is shown instead.
            final String action = currentAction;
            if (action != null) {
                retryAction = action;
                currentAction = null;
                getView().showRetryError(error.getMessage());
            } else {
                getView().showError(error.getMessage());
            }
            return;
        }

        if (error instanceof NotConnectedException) {
            getView().showNotConnectedError();
            return;
        }

        if (error instanceof UnAuthorizedException) {
            getView().goToAuth();
            return;
        }

        getView().showError();
    }

    @Override
    public void onAttachView(T view) {
        this.view = view;
        // A new container on each attach, because onDetachView disposes the old one and a disposed
        // CompositeDisposable disposes anything added to it later.
        compositeDisposable = new CompositeDisposable();
        restoreBuyingProcess();
    }

    @Override
    public void onBackClick() {
        view.close();
    }

    protected void onBuyingProcessRestoreFailure(Throwable error) {
        // Progress is hidden before the error goes through handleError.
        getView().hideProgress();
        handleError(error);
    }

    protected void onBuyingProcessRestoreStart() {
        getView().showProgress();
    }

    protected void onBuyingProcessRestoreSuccess() {
        getView().hideProgress();
    }

    /**
     * Hooks for subclasses; by default retry and cancel do nothing with the action.
     */
    protected void dispatchRetryAction(@NonNull String action){

    }

    protected void dispatchCancelRetryAction(@NonNull String action){

    }
    @Override
    public final void onRetryAction() {
        final String action = retryAction;
        if (action != null) {
            try {
                dispatchRetryAction(action);
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
        } else {
            timber.log.Timber.e("onRetryAction with null action");
        }
    }

    @Override
    public void onCancelRetryAction() {
        final String action = retryAction;
        if (action != null) {
            // Unlike retry, exceptions from the cancel hook are not caught here.
            dispatchCancelRetryAction(action);
        } else {
            timber.log.Timber.e("onCancelRetryAction with null action");
        }
    }

    protected void releaseDisposable(Disposable subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Делаем попытку восстановить процесс покупки
     */
    protected void restoreBuyingProcess() {
        // The restore runs on the IO scheduler and its outcome is delivered on the main thread;
        // adding it to the container lets onDetachView cancel an unfinished restore.
        compositeDisposable.add(
                Completable.fromAction(() -> buyingProcess.restore())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disp -> onBuyingProcessRestoreStart())
                        .subscribe(this::onBuyingProcessRestoreSuccess, this::onBuyingProcessRestoreFailure)
        );
    }

    @Override
    public void onDetachView() {
        // Disposes every subscription added since attach; clearing view then makes getView return
        // the stub.
        releaseDisposable(compositeDisposable);
        view = null;
    }

    protected void setCurrentAction(String action){
        currentAction = action;
    }

}
