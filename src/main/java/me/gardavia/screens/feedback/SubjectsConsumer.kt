package me.gardavia.screens.feedback

import io.reactivex.functions.Consumer

class SubjectsConsumer(private val presenter: LoadSubjectsAction) : Consumer<Set<String>> {
    override fun accept(t: Set<String>) {
        // FeedbackActivity sees these keys through subjects, which returns this same object.
        presenter.presenter.subjectsLiveData.value = t
    }
}
