package ru.tinkoff.tisdk.common.ui.mvp;

/**
 * Callbacks a presenter uses to close the screen, toggle progress, show each kind of error or go
 * to authentication.
 */
public interface MvpView {
    void close();

    void showProgress();

    void hideProgress();

    void showError();

    void showError(String msg);

    void showValidationError();

    void showNotConnectedError();

    void showRetryError(String msg);

    void goToAuth();
}
