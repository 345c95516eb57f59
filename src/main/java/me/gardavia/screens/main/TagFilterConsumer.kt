package me.gardavia.screens.main

import io.reactivex.functions.Consumer
import me.gardavia.prefill.Tag2

internal class TagFilterConsumer(mainViewModel: MainViewModel) : Consumer<Tag2> {

    private val viewModel: MainViewModel = mainViewModel

    /**
     * A found tag is added to the filter as a one-element list.
     */
    override fun accept(tag: Tag2) {
        viewModel.tagFilter.addTags(listOf(tag))
    }
}
