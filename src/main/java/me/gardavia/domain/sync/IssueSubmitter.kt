/*
 * When called, pushes an Issue built from the stored type and form onto the controller's issues
 * stream.
 */
package me.gardavia.domain.sync

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import me.gardavia.model.DocumentForm

internal class IssueSubmitter(
    private val owner: SyncController,
    private val type: Int,
    private val form: DocumentForm
) : Consumer<Disposable> {

    /**
     * The Disposable argument is never read.
     */
    override fun accept(t: Disposable?) {
        owner.issues.onNext(SyncController.Issue(type, form))
    }

}
