package ru.tinkoff.tisdk.common.ui.mvp;

/**
 * Lifecycle, back and retry callbacks that a presenter receives from its view.
 */
public interface MvpPresenter<V extends MvpView> {

    void onBackClick();

    void onCancelRetryAction();

    void onRetryAction();

    void onAttachView(V view);

    void onDetachView();

}
