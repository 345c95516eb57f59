/*
 * Dispatches the EnablePinCvvSyncActivity intent only when the value is false. A null or
 * non-Boolean value makes the cast throw.
 */
package me.gardavia.screens.main.bankcards

import io.reactivex.functions.Consumer
import me.gardavia.screens.cvv_pin_banner.EnablePinCvvSyncActivity

class PinCvvSyncConsumer<T>(private val viewModel: CardsViewModel) : Consumer<T> {
    override fun accept(enabled: T) {
        if (enabled as Boolean == false) {
            viewModel.dispatch(EnablePinCvvSyncActivity.createIntent())
        }
    }
}
