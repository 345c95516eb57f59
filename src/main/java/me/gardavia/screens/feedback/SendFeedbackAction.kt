package me.gardavia.screens.feedback

import e.b.v
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier

internal class SendFeedbackAction(internal val presenter: FeedbackViewModel) : () -> Unit {

    override fun invoke() {
        // Loading state is set before the chain is built, so progress shows even if the chain
        // fails right away.
        presenter.setState(UiState.ofLoading(true))
        val disposable = v.c(
            SubjectKeysCallable(this)
        )
            .a(presenter.success.background())
            .a(ErrorNotifier(presenter, true))
            .b(CompletionNotifier(presenter, true))
            .a(
                SubjectsConsumer(this),
                LogErrorConsumer<Any>()
            )

        // The presenter keeps the subscription, so it can dispose of the running request.
        presenter.addDisposable(disposable)
    }

}
