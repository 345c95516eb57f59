/*
 * Lets through only the states that end a wait: ISSUE_TRUSTED or ISSUE_DISMISSED.
 */
package app.net.model

import io.reactivex.functions.Predicate

internal object TerminalIssueFilter : Predicate<Int> {

    override fun test(it: Int): Boolean =
        it == SslIssueNotifier.ISSUE_TRUSTED || it == SslIssueNotifier.ISSUE_DISMISSED

}
