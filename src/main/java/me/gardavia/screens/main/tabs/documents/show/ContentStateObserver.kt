package me.gardavia.screens.main.tabs.documents.show

import io.reactivex.functions.Consumer

/**
 * Ends the progress that DocumentLoadConsumer kept on screen for the rest of DURATION: the content shows.
 */
internal class ContentStateObserver(private val consumer: DocumentLoadConsumer) : Consumer<Long> {
    override fun accept(t: Long) {
        consumer.viewModel.stateLiveData.value = ContentState.CONTENT
    }
}
