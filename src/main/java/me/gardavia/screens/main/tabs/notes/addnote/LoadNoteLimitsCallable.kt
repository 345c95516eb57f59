/*
 * Callable that returns the config interactor's defaults, typed as Any, so callers must cast it.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import java.util.concurrent.Callable

class LoadNoteLimitsCallable(private val viewModel: AddNoteViewModel) : Callable<Any> {
    override fun call() = viewModel.configInteractor.defaults
}
