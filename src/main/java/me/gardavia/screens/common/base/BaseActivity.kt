/*
 * Base activity that turns the view model's UiState stream into on-screen feedback. Once the view
 * model is ready it observes message, and each state goes through onStateChanged to
 * LoadingView.StateViewHelper. The helper then calls back into render, hideProgress, setLoading or
 * the toast methods here. One blocking progress dialog is held in progressDialog and dismissed in
 * onDestroy.
 */
package me.gardavia.screens.common.base

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.widget.Toast
import me.gardavia.R
import me.gardavia.screens.common.UiState

@SuppressLint("Registered")
abstract class BaseActivity<VM : BaseViewModel> : BaseVMActivity<VM>(), LoadingView {

    private var progressDialog: ProgressDialog? = null

    override fun onViewModelReady(viewModel: @UnsafeVariance VM) {
        super.onViewModelReady(viewModel)

        viewModel.message.also {
            // Registers only when message has no observer yet, so repeated ready calls add no
            // duplicates; if another owner already observes it, this activity gets none.
            if (!it.hasObservers()) {
                it.observe(this, ActivityStateObserver<UiState>(this))
            }
        }
    }

    override fun setLoading(status: Boolean?) {
        LoadingView.StateViewHelper.applyLoading(this, status)
    }

    open fun onStateChanged(state: UiState?) {
        LoadingView.StateViewHelper.render(this, state)
    }

    override fun render(state: UiState?) {
        // Keeps one dialog: a further loading state while it shows is ignored, and after
        // hideProgress the next one builds a new dialog.
        if (progressDialog?.isShowing == true) {
            return
        }

        val titleRes = state?.titleRes ?: R.string.progress_title
        progressDialog = ProgressDialog.show(this, getString(titleRes), getString(R.string.progress_message), true, false)
    }

    override fun showError(errorMessage: String?) {
        Toast.makeText(this, errorMessage ?: getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(messageRes: Int) {
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show()
    }

    override fun showException(error: Throwable) {
        Toast.makeText(this, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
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

    protected fun ensureViewModelBound(): ProgressDialog? {
        return progressDialog
    }
}
