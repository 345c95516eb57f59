/*
 * Lets through only issues whose type is 4, 5 or 6 and drops every other type.
 */
package me.gardavia.domain.sync

import io.reactivex.functions.Predicate

internal object IssueTypeFourToSixFilter : Predicate<SyncController.Issue> {

    override fun test(issue: SyncController.Issue): Boolean {
        return issue.type == 4 || issue.type == 5 || issue.type == 6
    }

}
