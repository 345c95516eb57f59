/*
 * After installUpdate succeeds, ignores the emitted value and resolves start navigation with
 * forced.
 */
package me.gardavia.screens.start.splash

import io.reactivex.functions.Consumer

internal class ApplyPendingUpdateSuccessConsumer<T>(
    private val viewModel: SplashViewModel,
    private val forced: Boolean
) : Consumer<T> {

    override fun accept(t: T?) {
        viewModel.resolveNavigation(forced)
    }
}
