/*
 * Maps an issue state to true only when it is ISSUE_NEW.
 */
package app.net.model

import io.reactivex.functions.Function

internal object IssueIsNewMapper : Function<Int, Boolean> {

    override fun apply(t: Int): Boolean = t == SslIssueNotifier.ISSUE_NEW

}
