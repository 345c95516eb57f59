/*
 * Supplies an EditTagDialogFragment with its TagInteractor. injectMembers pulls one value from the
 * stored provider and hands it to the static setter, which writes the fragment field.
 */
package me.gardavia.screens.main.tabs.documents.tags;

import dagger.MembersInjector;
import javax.inject.Provider;
import me.gardavia.prefill.TagInteractor;

public final class TagsMembersInjector implements MembersInjector<EditTagDialogFragment> {
    private final Provider<TagInteractor> tagInteractorProvider;

    public TagsMembersInjector(Provider<TagInteractor> tagInteractorProvider){

        this.tagInteractorProvider = tagInteractorProvider;
    }

    @Override
    public void injectMembers(EditTagDialogFragment instance) {
        injectTagInteractor(instance, tagInteractorProvider.get());
    }

    /**
     * Writes the field directly, so the field must be visible from this package, not private.
     */
    public static void injectTagInteractor(EditTagDialogFragment instance, TagInteractor tagInteractor) {
        instance.tagInteractor = tagInteractor;
    }
}
