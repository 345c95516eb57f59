package me.gardavia.screens.common.base

import androidx.lifecycle.Observer
import me.gardavia.screens.common.UiState

/**
 * This observer is used to render View when new state appeared
 */
class ActivityStateObserver<T>(private val activity: BaseActivity<*>) : Observer<T> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(state: T?) {
        // Null values are skipped. Any other value must be a UiState or the cast throws.
        state?.let {
            activity.onStateChanged(it as UiState)
        }
    }
}
