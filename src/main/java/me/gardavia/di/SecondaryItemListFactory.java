/*
 * Dagger factory for the share dialog item list that getCopyActions returns; get() delegates to
 * the static provideItemList.
 */
package me.gardavia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import me.gardavia.g.share.ShareDialogItem;

public final class SecondaryItemListFactory implements Factory<List<ShareDialogItem>> {
  private static final SecondaryItemListFactory INSTANCE = new SecondaryItemListFactory();

  /**
   * Returns the single static INSTANCE; the factory holds no fields, so every caller can share it.
   */
  public static SecondaryItemListFactory getInstance() {
    return INSTANCE;
  }

  public static List<ShareDialogItem> provideItemList() {
    List<ShareDialogItem> list = ImageProviders.getCopyActions();
    // A null list from getCopyActions throws a NullPointerException with this message.
    Preconditions.checkNotNull(list, "Cannot return null from a non-@Nullable @Provides method");
    return list;
  }

  @Override
  public List<ShareDialogItem> get() {
    return provideItemList();
  }
}
