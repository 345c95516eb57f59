/*
 * Accepts issues whose type is 1, 2 or 3 and rejects every other value.
 */
package me.gardavia.domain.sync

import io.reactivex.functions.Predicate

internal object IssueTypeOneToThreeFilter : Predicate<SyncController.Issue> {
    override fun test(issue: SyncController.Issue): Boolean {
        return issue.type == 1 || issue.type == 2 || issue.type == 3
    }

}
