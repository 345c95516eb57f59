package ru.tinkoff.tisdk.common.ui.mvp;

/**
 * View callbacks for clearing a form and for signalling whether a restore is available.
 */
public interface FormView extends MvpView{
    void clearForm();
    void onFormRestoreAvailable();
    void onFormRestoreUnavailable();
}
