/*
 * Dagger factory for the share dialog item list that getBasicActions returns; get() delegates to
 * the static provideItemList.
 */
package me.gardavia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import me.gardavia.g.share.ShareDialogItem;

public final class ItemListFactory implements Factory<List<ShareDialogItem>> {
  private static final ItemListFactory INSTANCE = new ItemListFactory();

  /**
   * Returns the one static INSTANCE; having no fields, the factory can be shared by all callers.
   */
  public static ItemListFactory getInstance() {
    return INSTANCE;
  }

  public static List<ShareDialogItem> provideItemList() {
    List<ShareDialogItem> list = ImageProviders.getBasicActions();
    // A null list from getBasicActions throws a NullPointerException with this message.
    Preconditions.checkNotNull(list, "Cannot return null from a non-@Nullable @Provides method");
    return list;
  }

  @Override
  public List<ShareDialogItem> get() {
    return provideItemList();
  }
}
