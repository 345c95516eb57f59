/*
 * Hosts the certificate-issue dialog and turns the user's choice into notifier and router calls.
 * While the fragment is resumed, it watches the notifier's pending issues on the main thread and
 * adds the dialog if none is attached; onPause drops that subscription. notifier and router must
 * be assigned before onActivityCreated runs.
 */
package app.net.model

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SslIssueFragment : Fragment(), SslIssueDialog.DialogListener {

    lateinit var notifier: SslIssueNotifier

    lateinit var router: AppRouter

    /**
     * Read from the arguments in onActivityCreated and passed to each new dialog to decide whether
     * it gets a logout button.
     */
    private var showLogoutOption: Boolean = true

    private var disposable: Disposable? = null

    internal fun findDialog(): SslIssueDialog? {
        return childFragmentManager.findFragmentByTag(DIALOG_TAG) as SslIssueDialog?
    }

    internal fun addDialog() {
        val dialog = SslIssueDialog.newInstance(showLogoutOption)

        childFragmentManager.beginTransaction().apply {
            add(dialog, DIALOG_TAG)

            commit()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val dialog = findDialog()

        // A dialog that the child fragment manager restored is closed if the notifier no longer
        // holds ISSUE_NEW.
        if (dialog != null && !notifier.hasIssue()) {
            dialog.dismiss()
        }

        showLogoutOption = arguments?.run { getBoolean("is_show_logout") } ?: true
    }

    override fun onPause() {
        super.onPause()

        disposable?.dispose()
    }

    override fun onResume() {
        super.onResume()

        // The subject replays ISSUE_NEW on every resume, and DialogAbsentPredicate keeps that
        // replay from stacking a second dialog.
        disposable = notifier.observeIssues()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(DialogAbsentPredicate(this))
                .subscribe(ShowIssueDialogConsumer(this))
    }

    override fun onContinue(dialogFragment: DialogFragment) {
        notifier.apply {
            // Emits ISSUE_TRUSTED, so a blocked throwIfUntrusted returns normally.
            showIssue()
            setLogoutEnabled(true)
        }

        router.onIssueDismissed(activity)
    }

    override fun onLogout(dialogFragment: DialogFragment) {
        notifier.apply {
            // Emits ISSUE_DISMISSED, so a blocked throwIfUntrusted throws
            // UntrustedConnectionException.
            dismissIssue()
            setLogoutEnabled(true)
        }

        router.restartApp(activity)
    }

    companion object {

        private const val DIALOG_TAG = "dialog_ssl_issue"

        fun newInstance(showLogout: Boolean): SslIssueFragment {
            return SslIssueFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is_show_logout", showLogout)
                }
            }
        }

    }

}
