/*
 * Dagger Android injector type, with abstract Builder, for ShareDialogFragment members.
 */
package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.g.share.ShareDialogFragment;

public interface BinInjector extends AndroidInjector<ShareDialogFragment> {
  abstract class Builder extends AndroidInjector.Builder<ShareDialogFragment> {
  }
}
