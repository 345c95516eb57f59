/*
 * Wraps the view model's share-data creation for one token in a Callable, so it runs only when
 * call() is invoked.
 */
package me.gardavia.g.share

import me.gardavia.sharing.PaperShareData
import java.util.concurrent.Callable

class ShareDataCallable(private val viewModel: ShareViewModel, private val token: String) : Callable<PaperShareData> {
    override fun call() = viewModel.sharePaperInteractor.createShareData(token)
}
