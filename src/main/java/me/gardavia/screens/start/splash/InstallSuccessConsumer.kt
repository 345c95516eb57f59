/*
 * After the version is recorded, opens the app store and resolves navigation, ignoring the value.
 */
package me.gardavia.screens.start.splash

import io.reactivex.functions.Consumer

internal class InstallSuccessConsumer<T>(
    private val viewModel: SplashViewModel,
    private val forced: Boolean
) : Consumer<T> {

    override fun accept(t: T) {
        viewModel.openAppStoreAndResolve(forced)
    }
}
