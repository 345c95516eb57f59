package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.main.tabs.cards.cards.edit.ModifyBankCardActivity;

/**
 * Injects ModifyBankCardActivity members; Builder is seeded with the activity before build().
 */
public interface ModifyBankCardActivitySubcomponent extends AndroidInjector<ModifyBankCardActivity> {
  abstract class Builder extends AndroidInjector.Builder<ModifyBankCardActivity> {
  }
}
