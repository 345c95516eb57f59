/*
 * Calls measure once to initialize zxcvbn and reads navigationSettings to initialize the form
 * config. It then returns that config with an unchecked cast to V.
 */
package me.gardavia.screens.common

import java.util.concurrent.Callable

class MeasuringCallable<V>(private val presenter: PasswordViewModel): Callable<V> {

    override fun call(): V {
        presenter.zxcvbn.measure("") // init ZXCVBN
        val config = presenter.configInteractor.navigationSettings // init form config

        return config as V
    }
}
