package me.gardavia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import me.gardavia.g.share.ShareDialogItem;

public final class ItemListFactory2 implements Factory<List<ShareDialogItem>> {
  private static final ItemListFactory2 INSTANCE = new ItemListFactory2();

  /**
   * Returns the getAllActions list after the null check, unchanged; get() calls this every time.
   */
  public static List<ShareDialogItem> provideItemList() {
    List<ShareDialogItem> list = ImageProviders.getAllActions();
    Preconditions.checkNotNull(list, "Cannot return null from a non-@Nullable @Provides method");
    return list;
  }

  @Override
  public List<ShareDialogItem> get() {
    return provideItemList();
  }
}
