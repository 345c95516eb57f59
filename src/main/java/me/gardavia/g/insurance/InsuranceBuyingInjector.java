package me.gardavia.g.insurance;

import dagger.MembersInjector;
import ru.tinkoff.tisdk.InsuranceBuyingEntrance;

public final class InsuranceBuyingInjector implements MembersInjector<OfferFragment> {
  public static void injectEntrance(OfferFragment instance,
      InsuranceBuyingEntrance insuranceBuyingEntrance) {
    // Plain field write, so injecting again replaces the earlier entrance; null is not rejected.
    instance.insuranceBuyingEntrance = insuranceBuyingEntrance;
  }
}
