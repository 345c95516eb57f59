/*
 * Adds each Tag found by the view model's lookup, as a one-item list, to its tagFilter.
 */
package me.gardavia.screens.main

import io.reactivex.functions.Consumer
import me.gardavia.prefill.Tag

internal class TagFilterConsumer(mainViewModel: MainViewModel) : Consumer<Tag> {

    private val viewModel: MainViewModel = mainViewModel

    override fun accept(tag: Tag) {
        viewModel.tagFilter.addTags(listOf(tag))
    }
}
