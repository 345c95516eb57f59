package me.gardavia.screens.feedback

import e.b.c.f_2

class SubjectsConsumer(private val presenter: SendFeedbackAction) : f_2<Set<String>> {
    override fun accept(t: Set<String>) {
        // FeedbackActivity sees these keys through subjects, which returns this same object.
        presenter.presenter.subjectsLiveData.b(t)
    }
}
