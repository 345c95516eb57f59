package me.gardavia.screens.main

import java.util.concurrent.Callable

import me.gardavia.model.DocumentCountry

class CurrentPaperCallable(private val viewModel: MainViewModel) : Callable<DocumentCountry> {
    override fun call(): DocumentCountry {
        // Blocks the calling thread until the country preference maps to its country.
        return viewModel.configInteractor.observeCountry().blockingFirst()
    }
}
