/*
 * Static provision helper that builds a SmartSuggestUseCase through
 * ModifyPaperModule.provideSuggestPresenter from a GarvaVioProcessor and a DocumentForm. If the
 * module returns null, Dagger's Preconditions.checkNotNull throws a NullPointerException with the
 * given message.
 */
package me.gardavia.screens.main.tabs.common.providers;

import dagger.internal.Preconditions;

import me.gardavia.model.DocumentForm;
import me.gardavia.c.garvavio.GarvaVioProcessor;
import me.gardavia.c.garvavio.SmartSuggestUseCase;

public final class ProvidePaperCardFactory {
    public static SmartSuggestUseCase providePaperCard(GarvaVioProcessor garvaVioProcessor, DocumentForm paperSession) {
        return (SmartSuggestUseCase) Preconditions.checkNotNull(ModifyPaperModule.provideSuggestPresenter(garvaVioProcessor, paperSession), "Cannot return null from a non-@Nullable @Provides method");
    }
}
