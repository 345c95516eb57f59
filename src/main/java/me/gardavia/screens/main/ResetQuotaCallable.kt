/*
 * Wraps clearQuotaAndSettings in a Callable, so the reset runs wherever it is invoked; exceptions
 * reach the caller.
 */
package me.gardavia.screens.main

import java.io.IOException
import java.util.concurrent.Callable

import org.json.JSONException

class ResetQuotaCallable<V>(private val viewModel: MainViewModel) : Callable<Unit> {
    @Throws(IOException::class, JSONException::class)
    override fun call() {
        viewModel.clearQuotaAndSettings()
    }
}
