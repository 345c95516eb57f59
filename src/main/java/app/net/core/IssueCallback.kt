/*
 * Maps notifier events onto the verifier's gates: a visible dialog marks reporting in progress,
 * and enabled logout suppresses.
 */
package app.net.core

import app.net.model.SslIssueNotifier

internal class IssueCallback(
    private val owner: ConnectionVerifier
) : SslIssueNotifier.Listener {

    override fun onDialogVisibilityChanged(visible: Boolean) {
        owner.reportingInProgress.set(visible)
    }

    override fun onLogoutEnabledChanged(enabled: Boolean) {
        owner.suppressed = enabled
    }
}
