/*
 * Settles a sync conflict between local and remote document versions through one shared stream of
 * Issue values. requestSync logs the conflict, keeps the form and blocks for an answer, which
 * setLocalModification, setRemoteModification or cancelSync push; the first two also log the
 * answer.
 */
package me.gardavia.domain.sync

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import me.gardavia.analytics.AnalyticsLabels
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.model.DocumentForm

class SyncController(
        private val analytics: AnalyticsTracker
) {
    /**
     * Starts at type 0 and is serialized so several threads may push answers.
     */
    internal val issues = BehaviorSubject.createDefault(Issue(0)).toSerialized()

    private var formType = -1
    private var form: DocumentForm? = null

    /**
     * Reads the latest value at once, since a BehaviorSubject replays it; true for types 1 to 3.
     */
    fun hasIssues() = issues.map(SyncIssueFilter).blockingFirst()

    fun observeIssues(): Observable<Issue> {
        return issues.filter(IssueTypeOneToThreeFilter)
    }

    fun setLocalModification() {
        trackSyncEvent("local")
        issues.onNext(Issue(4))
    }

    fun setRemoteModification() {
        trackSyncEvent("remote")
        issues.onNext(Issue(5))
    }

    fun requestSync(
            form: DocumentForm,
            formType: Int,
            cancelCallback: () -> Unit,
            callback: (Boolean) -> Unit
    ) {
        analytics.tracker.trackConflictShown(
                AnalyticsLabels.syncConflictName(formType),
                AnalyticsLabels.kindLabel(form.kindId),
                AnalyticsLabels.docTypeOrOther(form.analyticsType)
        )

        this.formType = formType
        this.form = form

        // blockingFirst holds this thread until a value passes the filter, so answers must come
        // from another thread; the current value is checked first.
        val issue = issues
                .doOnSubscribe(IssueSubmitter(this, formType, form))
                .filter(IssueTypeFourToSixFilter)
                .blockingFirst()

        // 6: sync cancelled, 4: local version kept, otherwise remote version kept
        when (issue.type) {
            6 -> cancelCallback()
            else -> callback(issue.type == 4)
        }
    }

    fun cancelSync() {
        issues.onNext(Issue(6))
    }

    private fun trackSyncEvent(event: String) {
        // Logs only after requestSync stored a positive formType and a form; both are then
        // cleared.
        if (formType > 0) {
            form?.let {
                analytics.tracker.trackConflictAnswer(
                        event,
                        AnalyticsLabels.syncConflictName(formType),
                        AnalyticsLabels.kindLabel(it.kindId),
                        AnalyticsLabels.docTypeOrOther(it.analyticsType)
                )
            }
        }
        // reset
        form = null
        formType = -1
    }

    class Issue(val type: Int, val form: DocumentForm? = null)

    companion object
}
