/*
 * Casts each received item to Boolean and stores its negation in isLoading, so true becomes false;
 * a non-Boolean item throws ClassCastException.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit
import io.reactivex.functions.Consumer


class NegatingConsumer<T>(private val viewModel: CardEditViewModel) : Consumer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T) {
        viewModel.isLoading.value = !(t as Boolean)
    }
}
