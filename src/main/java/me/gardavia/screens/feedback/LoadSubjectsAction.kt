/*
 * When invoked, sets the feedback view model to loading, runs SubjectKeysCallable through the view
 * model's transformer and notifiers, and passes the result to SubjectsConsumer. Errors are only
 * logged.
 */
package me.gardavia.screens.feedback

import io.reactivex.Single
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier

class LoadSubjectsAction(internal val presenter: FeedbackViewModel) : () -> Unit {

    override fun invoke() {
        presenter.setState(UiState.ofLoading(true))
        val disposable = Single.fromCallable(
            SubjectKeysCallable(this)
        )
            .compose(presenter.success.getSingleTransformer())
            .doOnEvent(ErrorNotifier(presenter, true))
            .doFinally(CompletionNotifier(presenter, true))
            .subscribe(
                SubjectsConsumer(this),
                LogErrorConsumer<Any>()
            )

        // The view model keeps the subscription so it can be disposed along with it.
        presenter.addDisposable(disposable)
    }

}
