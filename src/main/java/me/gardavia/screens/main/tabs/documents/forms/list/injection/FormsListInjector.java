/*
 * Static member-injection helper that writes a ViewModelProvider.Factory into the viewModelFactory
 * field of an OwnerDialogFragment, without a null check.
 */
package me.gardavia.screens.main.tabs.documents.forms.list.injection;

import androidx.lifecycle.ViewModelProvider;

public final class FormsListInjector {
    public static void injectViewModelFactory(OwnerDialogFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
