/*
 * When subscribed to, pushes ISSUE_NEW into the notifier's subject, which marks a fresh pending
 * issue before the wait begins.
 */
package app.net.model

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ResetIssueConsumer(private val notifier: SslIssueNotifier) : Consumer<Disposable> {

    override fun accept(it: Disposable) {
        notifier.issues.onNext(SslIssueNotifier.ISSUE_NEW)
    }

}
