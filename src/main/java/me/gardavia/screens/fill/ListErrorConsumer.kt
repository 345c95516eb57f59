package me.gardavia.screens.fill

import io.reactivex.functions.Consumer
import me.gardavia.core.PaperSource
import o.a.b

class ListErrorConsumer(
    private val viewModel: FillViewModel,
    private val documents: List<PaperSource>
) : Consumer<Throwable> {

    /**
     * Passes the error to b.b, then to handleError on the view model.
     */
    override fun accept(error: Throwable) {
        b.b(error)
        viewModel.handleError(error)
    }
}
