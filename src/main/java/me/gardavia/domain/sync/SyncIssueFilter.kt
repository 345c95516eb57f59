/*
 * Maps an Issue to true when its type is 1, 2 or 3, for use in an RxJava map.
 */
package me.gardavia.domain.sync

import io.reactivex.functions.Function
import me.gardavia.domain.sync.SyncController.Issue

internal object SyncIssueFilter : Function<Issue, Boolean> {

    fun isSyncRequired(issue: Issue) = when (issue.type) {
        1,
        2,
        3 -> true
        else -> false
    }

    override fun apply(issue: Issue) = isSyncRequired(issue)

}
