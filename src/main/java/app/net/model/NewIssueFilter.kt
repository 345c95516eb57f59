/*
 * Lets through only ISSUE_NEW states, so subscribers react just to pending issues.
 */
package app.net.model

import io.reactivex.functions.Predicate

internal object NewIssueFilter : Predicate<Int> {

    override fun test(it: Int): Boolean = it == SslIssueNotifier.ISSUE_NEW

}
