/*
 * Callable that increments the widget counter for one paper and action through the view model's
 * WidgetPresenter, so Single.fromCallable can run it off the main thread.
 */
package me.gardavia.screens.main.tabs.cards.cards.show

import java.util.concurrent.Callable
import me.gardavia.widget.CounterKind
import me.gardavia.domain.papers.Paper

class WidgetUpdateTask(private val viewModel: CardShareViewModel,
                       private val paper: Paper,
                       private val action: CounterKind) : Callable<Unit> {
    override fun call() {
        viewModel.widgetInteractor.incrementCounter(paper, action)
    }
}
