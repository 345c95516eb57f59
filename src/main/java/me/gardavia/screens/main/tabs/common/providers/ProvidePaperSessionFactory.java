/*
 * Static provision helper that gets the DocumentForm from a ModifyPaperActivity through
 * ModifyPaperModule.provideForm, and turns a null result into a NullPointerException through
 * Preconditions.checkNotNull.
 */
package me.gardavia.screens.main.tabs.common.providers;

import dagger.internal.Preconditions;

import me.gardavia.model.DocumentForm;
import me.gardavia.screens.main.tabs.common.ModifyPaperActivity;

public final class ProvidePaperSessionFactory {
    public static DocumentForm providePaperSession(ModifyPaperActivity modifyActivity) {
        return (DocumentForm) Preconditions.checkNotNull(ModifyPaperModule.provideForm(modifyActivity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
