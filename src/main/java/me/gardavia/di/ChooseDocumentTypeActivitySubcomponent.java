/*
 * Declares the AndroidInjector for ChooseDocumentTypeActivity, built through the nested abstract
 * Builder that ChooseDocumentTypeActivityBuilderProvider supplies.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.import_attachment.ChooseDocumentTypeActivity;

public interface ChooseDocumentTypeActivitySubcomponent extends AndroidInjector<ChooseDocumentTypeActivity> {
    abstract class Builder extends AndroidInjector.Builder<ChooseDocumentTypeActivity> {}
}
