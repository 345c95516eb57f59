/*
 * Headless fragment that, while resumed, listens to the SyncController's issue stream and shows a
 * ConfirmDialogFragment for each issue, forwarding the user's choice back to the controller. The
 * subscription starts in onResume and is disposed in onPause, so issues are acted on only while
 * the fragment is resumed.
 */
package me.gardavia.g.sync

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import dagger.android.support.DaggerFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import me.gardavia.R
import me.gardavia.domain.sync.SyncController
import me.gardavia.helpers.hostFragmentManager
import me.gardavia.model.DocumentForm
import javax.inject.Inject

class SyncBlockingFragment : DaggerFragment() {

    @Inject
    lateinit var dialogController: SyncController

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When recreated, a dialog already found under the tag is dismissed if the controller
        // reports no issues left.
        findDialog()?.let {
            if (!dialogController.hasIssues()) {
                it.dismiss()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        disposable?.dispose()
    }

    override fun onResume() {
        super.onResume()

        // Issues are handled on the main thread and dropped while findDialog returns a dialog.
        disposable = dialogController.observeIssues()
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                findDialog() == null
            }.subscribe {
                showSyncDialog(it.type, it.form)
            }
    }

    private fun showSyncDialog(type: Int, form: DocumentForm?) {
        val dialogFragment = ConfirmDialogFragment()

        val title = form?.title ?: ""
        // Types 1 and 2 use yes/no and 3 uses remove/keep; negative always sends the remote choice
        // and positive the local one. Any other type leaves the button ids null, so the dialog
        // throws in onCreateDialog.
        when (type) {
            1 -> {
                dialogFragment.message = getString(R.string.sync_double_change, title)
                dialogFragment.negativeButtonTextId = R.string.sync_yes
                dialogFragment.positiveButtonTextId = R.string.sync_no
            }
            2 -> {
                dialogFragment.message = getString(R.string.sync_local_delete, title)
                dialogFragment.negativeButtonTextId = R.string.sync_yes
                dialogFragment.positiveButtonTextId = R.string.sync_no
            }
            3 -> {
                dialogFragment.message = getString(R.string.sync_remote_delete, title)
                dialogFragment.negativeButtonTextId = R.string.sync_remove
                dialogFragment.positiveButtonTextId = R.string.sync_keep
            }
        }

        dialogFragment.listener = object : ConfirmDialogFragment.ConfirmListener {
            override fun onCancelled() {
                dialogController.cancelSync()
            }

            override fun onNegative(dialogFragment: DialogFragment) {
                dialogController.setRemoteModification()
            }

            override fun onPositive(dialogFragment: DialogFragment) {
                dialogController.setLocalModification()
            }
        }

        // If the host manager already holds a fragment under the tag, the new dialog is not added
        // and this issue is not shown.
        if (hostFragmentManager().findFragmentByTag(TAG) == null) {
            val ft = hostFragmentManager().beginTransaction()
            ft.add(dialogFragment, TAG)
            // Lets the add go through even after state was saved, in which case it is lost if the
            // activity is later restored.
            ft.commitAllowingStateLoss()
        }
    }

    private fun findDialog(): DialogFragment? {
        return childFragmentManager.findFragmentByTag(TAG) as DialogFragment?
    }

    companion object {
        private const val TAG = "blocking_dialog"

        /**
         * Uses commit(), which throws if the manager has already saved its state.
         */
        fun show(fragmentManager: FragmentManager) {
            val ft = fragmentManager.beginTransaction()
            ft.add(SyncBlockingFragment(), SyncBlockingFragment::class.java.name)
            ft.commit()
        }
    }
}
