package me.gardavia.screens.common.base

import me.gardavia.screens.common.UiState

/**
 * Contract for screens that show loading, errors and messages, plus a helper that maps one UiState
 * onto those calls.
 */
interface LoadingView : ViewModelEvent {

    fun onLoadingStarted()
    fun onLoadingFinished()

    fun setLoading(status: Boolean?)
    fun showException(error: Throwable)
    fun render(state: UiState?)

    fun showError(errorMessage: String?)
    fun showMessage(messageRes: Int)
    fun hideProgress()

    object StateViewHelper {

        fun applyLoading(view: LoadingView, status: Boolean?) {
            // A null status calls neither method.
            if (status == true) {
                view.onLoadingStarted()
            } else if (status == false) {
                view.onLoadingFinished()
            }
        }

        fun render(view: LoadingView, state: UiState?) {
            if (state == null) {
                return
            }

            // A loading state only calls render; every other state first hides the progress.
            if (state.isLoading) {
                view.render(state)
            } else {
                view.hideProgress()

                // Errors are shown by the first non-null of message, statusCode and error; for
                // example, hasError with a null message and a set statusCode calls only
                // showMessage.
                if (!state.hasError) {
                    view.setLoading(state.success)
                } else if (state.message != null) {
                    view.showError(state.message)
                } else if (state.statusCode != null) {
                    view.showMessage(state.statusCode)
                } else if (state.error != null) {
                    view.showException(state.error)
                }
            }
        }
    }
}
