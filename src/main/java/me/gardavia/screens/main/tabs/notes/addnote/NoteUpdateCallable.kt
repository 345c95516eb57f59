/*
 * A Callable that increments the widget counter of the given kind for one paper through the view
 * model's widgetInteractor, returning Unit.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import me.gardavia.domain.papers.Paper
import me.gardavia.widget.CounterKind
import java.util.concurrent.Callable

class NoteUpdateCallable(
        private val presenter: AddNoteViewModel,
        private val paper: Paper,
        private val category: CounterKind
) : Callable<Unit> {
    override fun call() {
        presenter.widgetInteractor.incrementCounter(paper, category)
    }
}
