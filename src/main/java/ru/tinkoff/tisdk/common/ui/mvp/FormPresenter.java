/*
 * Presenter contract for form screens: restoring, clearing and locking form data.
 */
package ru.tinkoff.tisdk.common.ui.mvp;

public interface FormPresenter<T extends FormView> extends MvpPresenter<T> {

    void restoreForm();

    void clearState();

    boolean isDataLocked();

}
