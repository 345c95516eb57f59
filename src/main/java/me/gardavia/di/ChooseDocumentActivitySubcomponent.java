/*
 * Declares the AndroidInjector for ChooseDocumentActivity; ChooseDocumentActivityBuilderProvider
 * hands out instances of its abstract Builder.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.import_attachment.ChooseDocumentActivity;

public interface ChooseDocumentActivitySubcomponent extends AndroidInjector<ChooseDocumentActivity> {
    abstract class Builder extends AndroidInjector.Builder<ChooseDocumentActivity> {}
}
