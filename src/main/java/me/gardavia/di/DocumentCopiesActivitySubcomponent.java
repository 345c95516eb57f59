/*
 * Declares the AndroidInjector for DocumentCopiesActivity and an abstract Builder through which
 * such an injector is built.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.documents.copies.DocumentCopiesActivity;

public interface DocumentCopiesActivitySubcomponent extends AndroidInjector<DocumentCopiesActivity> {
    abstract class Builder extends AndroidInjector.Builder<DocumentCopiesActivity> {}
}
