package me.gardavia.screens.main.tabs.cards.cards.edit

import e.b.c.f_2

class NegatingConsumer<T>(private val useCase: CardEditViewModel) : f_2<T> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T) {
        // Expects Boolean values and stores the inverse, e.g. true gives false.
        useCase.isLoadingAccess.b(!(t as Boolean))
    }
}
