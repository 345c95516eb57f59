package me.gardavia.g.insurance;

import d.b_2;
import ru.tinkoff.tisdk.InsuranceBuyingEntrance;

public final class InsuranceBuyingInjector implements b_2<OfferFragment> {
  public static void injectEntrance(OfferFragment instance,
      InsuranceBuyingEntrance insuranceBuyingEntrance) {
    // Plain field write, so injecting again replaces the earlier entrance; null is not rejected.
    instance.insuranceBuyingEntrance = insuranceBuyingEntrance;
  }
}
