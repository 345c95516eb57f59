/*
 * Dagger factory that builds a CurrencyPresenter from a PaperBrandsRepository provider. The static
 * create only wraps the constructor, and each get call asks the provider for a repository and
 * returns a new presenter.
 */
package me.gardavia.screens.main.tabs.cards.currencies;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.currency.PaperBrandsRepository;

public final class CurrencyPresenterFactory implements Factory<CurrencyPresenter> {
    private final Provider<PaperBrandsRepository> sourceProvider;

    public CurrencyPresenterFactory(Provider<PaperBrandsRepository> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static CurrencyPresenterFactory create(Provider<PaperBrandsRepository> sourceProvider) {
        return new CurrencyPresenterFactory(sourceProvider);
    }

    @Override
    public CurrencyPresenter get() {
        // The repository is fetched at call time, so the provider's own scoping decides whether
        // presenters share one instance.
        return new CurrencyPresenter(this.sourceProvider.get());
    }
}
