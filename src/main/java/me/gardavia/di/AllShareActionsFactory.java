/*
 * Dagger factory for the list of share dialog items that getAllActions returns; get() delegates to
 * the static provideItemList.
 */
package me.gardavia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import me.gardavia.g.share.ShareDialogItem;

public final class AllShareActionsFactory implements Factory<List<ShareDialogItem>> {
  private static final AllShareActionsFactory INSTANCE = new AllShareActionsFactory();

  public static List<ShareDialogItem> provideItemList() {
    List<ShareDialogItem> list = ImageProviders.getAllActions();
    // A null from getAllActions fails here with a NullPointerException carrying this message
    // instead of reaching an injected consumer.
    Preconditions.checkNotNull(list, "Cannot return null from a non-@Nullable @Provides method");
    return list;
  }

  @Override
  public List<ShareDialogItem> get() {
    return provideItemList();
  }
}
