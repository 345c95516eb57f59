package me.gardavia.screens.main.tabs.documents.all;

/** Maps {@link me.gardavia.core.documents.PaperSection} constants to switch case indices. */
public final class PaperSectionSwitchMap {
  /**
   * Unlisted sections keep 0, the default branch. The map is filled from ordinal() at class load,
   * so reordering the enum is harmless.
   */
  public static final int[] $SwitchMap$me$gardavia$core$documents$PaperSection =
      new int[me.gardavia.core.documents.PaperSection.values().length];

  static {
    $SwitchMap$me$gardavia$core$documents$PaperSection[
            me.gardavia.core.documents.PaperSection.Tags.ordinal()] =
        1;
    $SwitchMap$me$gardavia$core$documents$PaperSection[
            me.gardavia.core.documents.PaperSection.Copies.ordinal()] =
        2;
  }
}
