/*
 * Fragment counterpart of the base activity. It observes the view model's message with the
 * fragment as lifecycle owner and routes each UiState through LoadingView.StateViewHelper into its
 * own dialog and toast methods. Dialogs and toasts use the host activity as context. The progress
 * dialog is dismissed in onDestroy rather than onDestroyView.
 */
package me.gardavia.screens.common.base

import android.app.ProgressDialog
import android.widget.Toast
import me.gardavia.R
import me.gardavia.screens.common.UiState

abstract class BaseFragment<VM : BaseViewModel> : BaseVMFragment<VM>(), LoadingView {

    private var progressDialog: ProgressDialog? = null

    override fun onViewModelReady(viewModel: @UnsafeVariance VM) {
        super.onViewModelReady(viewModel)

        viewModel.message.also {
            // Only the first registration takes effect; a later ready call, or one made after
            // another observer attached, adds nothing.
            if (!it.hasObservers()) {
                it.observe(this, FragmentStateObserver<UiState>(this))
            }
        }
    }

    override fun setLoading(status: Boolean?) {
        LoadingView.StateViewHelper.applyLoading(this, status)
    }

    open fun onStateChanged(state: UiState?) {
        LoadingView.StateViewHelper.render(this, state)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun render(state: UiState?) {
        if (progressDialog?.isShowing == true) {
            return
        }

        val titleRes = state?.titleRes ?: R.string.progress_title
        // The title falls back to the default progress title when the state has no titleRes; the
        // dialog is indeterminate and not cancelable, so only hideProgress closes it.
        progressDialog = ProgressDialog.show(activity, getString(titleRes), getString(R.string.progress_message), true, false)
    }

    override fun showMessage(messageRes: Int) {
        Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorMessage: String?) {
        Toast.makeText(activity, errorMessage ?: getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
    }

    override fun showException(error: Throwable) {
        Toast.makeText(activity, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideProgress()
    }

    override fun hideProgress() {
        if (progressDialog?.isShowing == true) {
            progressDialog!!.dismiss()
        }
    }

    override fun onLoadingStarted() {
        return
    }

    override fun onLoadingFinished() {
        return
    }
}
