package me.gardavia.screens.main

import java.util.concurrent.Callable

import me.gardavia.model.DocumentCountry

class CurrentPaperCallable(private val viewModel: MainViewModel) : Callable<DocumentCountry> {
    override fun call(): DocumentCountry {
        // Blocks the calling thread until currentCountry() produces its result.
        return viewModel.configInteractor.currentCountry().blockingGet()
    }
}
