/*
 * Keeps the certificate-issue state as one of the ISSUE_ constants in a BehaviorSubject, and lets
 * a network thread wait for the user's decision. throwIfUntrusted sets ISSUE_NEW, which
 * observeIssues subscribers see. It then blocks until showIssue or dismissIssue sets a terminal
 * state.
 */
package app.net.model

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import ru.tinkoff.core.sslverifier.exceptions.UntrustedConnectionException
import java.util.concurrent.TimeUnit

class SslIssueNotifier {

    var listener: Listener? = null

    /**
     * Starts at ISSUE_NONE. toSerialized allows onNext to be called from different threads.
     */
    internal val issues: Subject<Int> = BehaviorSubject.createDefault(ISSUE_NONE)
            .toSerialized()

    fun dismissIssue() {
        listener?.onDialogVisibilityChanged(false)
        issues.onNext(ISSUE_DISMISSED)
    }

    fun hasIssue(): Boolean {
        // Returns at once, because the subject always holds a current value.
        return issues.map(IssueIsNewMapper)
                .blockingFirst()
    }

    fun observeIssues(): Observable<Int> {
        return issues.filter(NewIssueFilter)
    }

    /**
     * Ждёт решения пользователя не дольше 5 минут; если проблема не принята, бросает исключение
     */
    @Throws(UntrustedConnectionException::class)
    fun throwIfUntrusted(error: Throwable) {
        // Blocks the calling thread; if this runs on the main thread, the dialog cannot appear
        // before the timeout. The reset to ISSUE_NEW on subscribe happens before the latest value
        // is replayed, so a terminal state left by an earlier issue cannot end this wait. A
        // timeout counts as a dismissal.
        val issue = issues.doOnSubscribe(ResetIssueConsumer(this))
                .filter(TerminalIssueFilter)
                .timeout(5, TimeUnit.MINUTES, Observable.just(ISSUE_DISMISSED))
                .blockingFirst()

        if (issue == ISSUE_DISMISSED) {
            throw UntrustedConnectionException(error)
        }
    }

    fun showIssue() {
        listener?.onDialogVisibilityChanged(false)
        issues.onNext(ISSUE_TRUSTED)
    }

    fun setLogoutEnabled(enabled: Boolean) {
        listener?.onLogoutEnabledChanged(enabled)
    }

    interface Listener {

        /**
         * Отслеживание изменения видимости диалога
         */
        fun onDialogVisibilityChanged(visible: Boolean)

        /**
         * Отслеживание изменения возможности разлогиниться
         *
         * @param enabled true = пользователь может разлогиниться, false = не может
         */
        fun onLogoutEnabledChanged(enabled: Boolean)

    }

    companion object {

        const val ISSUE_NONE = 0

        const val ISSUE_NEW = 1

        const val ISSUE_TRUSTED = 2

        const val ISSUE_DISMISSED = 3

    }

}
