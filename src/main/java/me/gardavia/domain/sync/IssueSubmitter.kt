package me.gardavia.domain.sync

import e.b.b.c_2
import io.reactivex.functions.Consumer
import me.gardavia.core.forms.Form

/**
 * Builds an Issue from the type and form fixed at construction; the accepted value itself is
 * ignored.
 */
internal class IssueSubmitter(
    private val owner: SyncController,
    private val type: Int,
    private val form: Form
) : Consumer<c_2> {

    override fun accept(t: c_2?) {
        owner.issues.c(SyncController.Issue(type, form))
    }

}
