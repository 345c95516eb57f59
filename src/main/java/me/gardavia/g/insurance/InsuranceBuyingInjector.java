/*
 * Assigns the supplied insurance buying entrance to the offer fragment's field, with no checks.
 */
package me.gardavia.g.insurance;

import ru.tinkoff.tisdk.InsuranceBuyingEntrance;

public final class InsuranceBuyingInjector {
  public static void injectEntrance(OfferFragment instance,
      InsuranceBuyingEntrance insuranceBuyingEntrance) {
    instance.insuranceBuyingEntrance = insuranceBuyingEntrance;
  }
}
