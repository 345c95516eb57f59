/*
 * Stateless Dagger factory shared through one static instance. OwnerViewModel has a no-argument
 * constructor, so get needs no providers and returns a new object on each call.
 */
package me.gardavia.screens.main.tabs.documents.forms.list.injection;

import dagger.internal.Factory;

public final class FormsListModelFactory implements Factory<OwnerViewModel> {
    private static final FormsListModelFactory instance = new FormsListModelFactory();

    public static FormsListModelFactory getInstance() {
        return instance;
    }

    @Override
    public OwnerViewModel get() {
        return new OwnerViewModel();
    }
}
