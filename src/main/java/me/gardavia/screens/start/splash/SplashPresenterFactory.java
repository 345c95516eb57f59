/*
 * Dagger factory that builds a SplashViewModel from four providers. The providers are stored when
 * the factory is created. Each get call resolves all four again and returns a new view model, so
 * whether dependencies are shared depends on how each provider is scoped.
 */
package me.gardavia.screens.start.splash;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.c.startup.StartScreenInteractor;
import me.gardavia.whatsnew.WhatsNewRepository;
import me.gardavia.g.auth.StartScreenRouter;
import me.gardavia.screens.common.StoreIntentFactory;

public final class SplashPresenterFactory implements Factory<SplashViewModel> {
    private final Provider<WhatsNewRepository> whatsNewRepository;
    private final Provider<StoreIntentFactory> storeIntentFactory;
    private final Provider<StartScreenRouter> startScreenRouter;
    private final Provider<StartScreenInteractor> startScreenInteractor;

    public SplashPresenterFactory(Provider<WhatsNewRepository> whatsNewRepository,
                                  Provider<StoreIntentFactory> storeIntentFactory,
                                  Provider<StartScreenRouter> startScreenRouter,
                                  Provider<StartScreenInteractor> startScreenInteractor) {
        this.whatsNewRepository = whatsNewRepository;
        this.storeIntentFactory = storeIntentFactory;
        this.startScreenRouter = startScreenRouter;
        this.startScreenInteractor = startScreenInteractor;
    }

    /**
     * Has the same effect as the constructor, and the argument order must match it.
     */
    public static SplashPresenterFactory create(Provider<WhatsNewRepository> whatsNewRepository,
                                                Provider<StoreIntentFactory> storeIntentFactory,
                                                Provider<StartScreenRouter> startScreenRouter,
                                                Provider<StartScreenInteractor> startScreenInteractor) {
        return new SplashPresenterFactory(whatsNewRepository, storeIntentFactory, startScreenRouter, startScreenInteractor);
    }

    @Override
    public SplashViewModel get() {
        // The arguments go in as repository, store intent factory, router and interactor. Any
        // change here must follow the SplashViewModel constructor's parameter order.
        return new SplashViewModel(
                whatsNewRepository.get(),
                storeIntentFactory.get(),
                startScreenRouter.get(),
                startScreenInteractor.get()
        );
    }
}
