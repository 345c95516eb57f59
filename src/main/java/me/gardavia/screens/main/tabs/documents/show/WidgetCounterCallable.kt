/*
 * Increments the widget presenter's counter for the given paper and counter kind through the
 * owning view model.
 */
package me.gardavia.screens.main.tabs.documents.show

import android.annotation.SuppressLint
import java.util.concurrent.Callable
import me.gardavia.domain.papers.Paper
import me.gardavia.widget.CounterKind

@SuppressLint("CheckResult")
class WidgetCounterCallable(private val owner: ShowDocumentViewModel,
                    private val paper: Paper,
                    private val payload: CounterKind) : Callable<Unit> {
  override fun call() {
    owner.widgetPresenter.incrementCounter(paper, payload)
  }
}
